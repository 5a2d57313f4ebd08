/*
 * Spin result callback: wheel positions, lines, lit items and the total.
 */
package com.talbevan.casinosdk.net.slot;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SlotSpinResponseListener extends ResponseListener {
    void onSpinResponse(int[] positions, int[] lines, int[] lightItems, int total);
}
