// Stand-in for Controller of the MOGA game controller SDK (com.bda.controller).
// It reports no controller: init() returns false, so no listener is ever called.
package com.bda.controller;

import android.content.Context;
import android.os.Handler;

public class Controller {
    private Controller() {
    }

    public static Controller getInstance(Context context) {
        return new Controller();
    }

    public boolean init() {
        return false;
    }

    public void setListener(ControllerListener listener, Handler handler) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void exit() {
    }
}
