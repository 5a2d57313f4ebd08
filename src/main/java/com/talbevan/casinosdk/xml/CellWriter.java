/*
 * Callback that appends the markup for one cell, given its index and number, to a shared builder.
 */
package com.talbevan.casinosdk.xml;

interface CellWriter {

    void writeCell(int index, int number, StringBuilder builder);

}
