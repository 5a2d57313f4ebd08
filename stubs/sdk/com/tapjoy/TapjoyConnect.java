// Stand-in for TapjoyConnect of the Tapjoy SDK. It connects to nothing.
package com.tapjoy;

import android.content.Context;

public final class TapjoyConnect {

    private TapjoyConnect() {
    }

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
    }
}
