/*
 * ResponseListener with one callback, fired when the slot game is left.
 */
package com.talbevan.casinosdk.net.slot;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SlotExitListener extends ResponseListener {
    void onSlotExit();
}
