/*
 * Holds a fixed table of two-number grid positions, one per row index, reached through a lazily
 * created shared instance. It can also report the largest second coordinate over the leading rows.
 */
package com.talbevan.casinosdk.activity.poker.components.table;

public class CombinationViewPositions {

    private static CombinationViewPositions instance;

    /**
     * Eleven slots, of which the constructor fills indexes 0 to 9. Each entry is a pair.
     */
    private int[][] positions = new int[11][];

    /**
     * Creates the shared instance on the first call and returns the same one afterwards. The
     * public constructor still allows separate instances.
     */
    static CombinationViewPositions get() {
        if ( instance == null )
            instance = new CombinationViewPositions();

        return instance;
    }

    public CombinationViewPositions() {
        positions[0] = new int[] { 0, 0 };
        positions[1] = new int[] { 0, 1 };
        positions[2] = new int[] { 0, 2 };

        positions[3] = new int[] { 1, 0 };
        positions[4] = new int[] { 1, 1 };
        positions[5] = new int[] { 1, 2 };

        positions[6] = new int[] { 2, 0 };
        positions[7] = new int[] { 2, 1 };
        positions[8] = new int[] { 2, 2 };

        positions[9] = new int[] { 1, 3 };
    }

    public int[] getPosition(int row) {
        // Returns the stored array itself, so changing it changes later results.
        return this.positions[row];
    }

    /**
     * Scans entries 0 to rowCount - 1 for the largest second value. rowCount 9 gives 2, rowCount
     * 10 gives 3 from entry 9, and rowCount 0 gives 0. rowCount must not go past the entries the
     * constructor filled.
     */
    public int getMaxRow(int rowCount) {
        int maxRow = 0;

        for(int row = 0; row < rowCount; ++row) {
            int[] position = positions[row];
            if ( position[1] > maxRow ) {
                maxRow = position[1];
            }
        }

        return maxRow;
    }
}
