/*
 * ResponseListener whose one callback reports the VIP flag after it was set.
 */
package com.talbevan.casinosdk.net.vip;

import com.talbevan.casinosdk.net.ResponseListener;

public interface SetVipResponseListener extends ResponseListener {
    void onSetVipResponse(boolean vip);
}
