/*
 * Operations a ProgressActionRequest names in its pa attribute.
 */
package com.talbevan.piratesfight.client.bean.progress;

public enum ProgressAction {
    GET_TREE,
    OPEN_ITEM,
    GET_SHIPS,
    SEND_SHIP_EXP,
    OPEN_ITEM_BY_PEARLS,
}
