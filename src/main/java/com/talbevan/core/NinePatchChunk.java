/*
 * Parses a serialized nine-patch chunk byte array into public final fields holding the divider
 * positions, region colors and paddings. Everything is read in one forward pass over a single
 * ByteBuffer, so the array lengths come from the header counts read first.
 */
package com.talbevan.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

    public final int numXDivs;
    public final int numYDivs;
    public final int numColors;
    public final int[] xDivs;
    public final int[] yDivs;
    public final int[] colors;

    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingTop;
    public final int paddingBottom;

    public final int wasDeserialized;

    public NinePatchChunk(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk);
        // little-endian: four single-byte header values, then ints for
        // two skipped values, the paddings, one more skipped value and the div/color arrays
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // get() returns a signed byte, so a count byte above 127 reads as negative, and the array
        // allocation below then throws NegativeArraySizeException.
        wasDeserialized = buffer.get();
        numXDivs = buffer.get();
        numYDivs = buffer.get();
        numColors = buffer.get();

        // These two values are read only to move the buffer position forward and are not stored.
        int scaledNumXDivs = buffer.getInt();
        int scaledNumYDivs = buffer.getInt();
        paddingLeft = buffer.getInt();
        paddingRight = buffer.getInt();
        paddingTop = buffer.getInt();
        paddingBottom = buffer.getInt();
        buffer.getInt();

        xDivs = new int[numXDivs];
        yDivs = new int[numYDivs];
        colors = new int[numColors];

        // E.g. numXDivs 2, numYDivs 2 and numColors 9 need 4 + 7 * 4 = 32 header bytes and then 13
        // ints, 84 bytes in all; a shorter array throws BufferUnderflowException.
        for (int n = 0; n < numXDivs; n++) {
            xDivs[n] = buffer.getInt();
        }

        for (int n = 0; n < numYDivs; n++) {
            yDivs[n] = buffer.getInt();
        }

        for (int n = 0; n < numColors; n++) {
            colors[n] = buffer.getInt();
        }
    }

}
