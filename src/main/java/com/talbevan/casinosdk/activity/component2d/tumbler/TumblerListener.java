/*
 * Callback that reports a tumbler's new int value.
 */
package com.talbevan.casinosdk.activity.component2d.tumbler;

public interface TumblerListener {
    void onTumblerChange(int value);
}
