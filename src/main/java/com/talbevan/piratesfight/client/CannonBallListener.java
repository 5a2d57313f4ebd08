/*
 * Remembers which cannonball was loaded when a shot's trace starts and passes that ball to the
 * activity when the trace ends, so a ball change during flight doesn't alter what is reported.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.aim.Cannon;
import com.talbevan.aim.Shell;
import com.talbevan.aim.ShellObserver;
import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.piratesfight.client.bean.game.CannonBallInfo;

class CannonBallListener implements ShellObserver {
    final Activity3D activity;
    /**
     * Assigned at each trace start; null until the first one.
     */
    private CannonBallInfo lastCannonBall;

    CannonBallListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onTraceStart(ObjectGroup group, Cannon cannon) {
        lastCannonBall = activity.playerShip.getCurrentBall();
    }

    @Override
    public void onTraceEnd(ObjectGroup group, Shell shell) {
        activity.onShellLanded(lastCannonBall);
    }
}
