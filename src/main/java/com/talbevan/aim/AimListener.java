/*
 * Notified when aiming starts, with its ability settings, and when it ends.
 */
package com.talbevan.aim;

import com.talbevan.piratesfight.client.bean.game.AbilityInfo;

public interface AimListener {

    void onAimStarted(AbilityInfo info);

    void onAimEnded();

}
