/*
 * ResponseListener whose one callback reports the checked VIP flag.
 */
package com.talbevan.casinosdk.net.vip;

import com.talbevan.casinosdk.net.ResponseListener;

public interface CheckVipResponseListener extends ResponseListener {
    void onCheckVipResponse(boolean vip);
}
