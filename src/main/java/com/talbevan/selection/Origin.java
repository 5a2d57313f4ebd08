/*
 * Where a selection request came from: the server, the user, or game logic.
 */
package com.talbevan.selection;

public enum Origin {
    SERVER, USER, LOGIC
}
