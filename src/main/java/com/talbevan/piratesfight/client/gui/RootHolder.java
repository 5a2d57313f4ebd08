/*
 * Holds one Margins instance, created with the holder, and always returns that same instance.
 */
package com.talbevan.piratesfight.client.gui;

public class RootHolder {
    private Margins root = new Margins();

    public Margins getRoot() {
        return root;
    }
}
