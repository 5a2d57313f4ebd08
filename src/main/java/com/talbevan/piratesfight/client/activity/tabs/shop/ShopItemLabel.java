/*
 * Holds one mutable label string, which stays null until setLabel is called.
 */
package com.talbevan.piratesfight.client.activity.tabs.shop;

public class ShopItemLabel {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
