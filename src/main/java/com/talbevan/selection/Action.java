/*
 * Kinds of selection request: nothing, select a ship, or clear the selection.
 */
package com.talbevan.selection;

public enum Action {
    DO_NOTHING, SELECT, DESELECT
}
