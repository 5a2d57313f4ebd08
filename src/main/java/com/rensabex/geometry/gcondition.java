package com.rensabex.geometry;

/**
 * Struct for condition for collision request (using in
 * gobject#moveSphere and gobject#moveParabola)
 */
public class gcondition {
	/** Always true */
	public static final int TRUE = 0;
	/** Compare for equal two args */
	public static final int EQUAL = 1;
	/** Compare for not equal two args */
	public static final int NEQUAL = 2;
	/** Operation AND between two args */
	public static final int AND = 3;
	/** Operation OR between two args */
	public static final int OR = 4;
	/** Compare for less two args */
	public static final int LESS = 5;
	/** Compare for greater two args */
	public static final int GREAT = 6;
	/** Compare for less or equal two args */
	public static final int LEQUAL = 7;
	/** Compare for greater or equal two args */
	public static final int GEQUAL = 8;

	/**
	 * Zero means every packed field holds TRUE.
	 */
	public int conditions = TRUE;
	public int a0 = 0;
	public int a1 = 0;
	public int a2 = 0;
	public int a3 = 0;

	/**
	 * Packs four 4-bit condition codes into one value
	 */
	public void setCondition(int c0, int c1, int c2, int op) {
		// Each code takes 4 bits, so values must stay within 0..15 or they spill into the next
		// field. Example: (EQUAL, LESS, TRUE, AND) gives 1 | 80 | 0 | 12288 = 12369 (0x3051).
		conditions = c0 | (c1 << 4) | (c2 << 8) | (op << 12);
	}

	public void setArgs(int a0, int a1, int a2, int a3) {
		this.a0 = a0;
		this.a1 = a1;
		this.a2 = a2;
		this.a3 = a3;
	}
}
