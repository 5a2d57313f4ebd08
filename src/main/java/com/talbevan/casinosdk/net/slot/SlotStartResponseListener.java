/*
 * Slot-start listener with the same four outcomes as poker enter, delivering SlotEnterData.
 */
package com.talbevan.casinosdk.net.slot;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SlotStartResponseListener extends ResponseListener {
    void onMachineReadError();
    void startSlotGame(SlotEnterData slotEnterData);
    void onMachineBusy();
    void onError();
}
