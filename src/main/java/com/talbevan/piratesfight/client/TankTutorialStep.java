/*
 * Message manager for the tank tutorial; clickable is cleared after the base inflation, so any
 * value the base set is replaced.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.dialogs.MessageManager;

class TankTutorialStep extends MessageManager {


    final TutorialModeTankAct3D tutorial;


    TankTutorialStep(TutorialModeTankAct3D tutorial, Activity3D context) {
        super(context);
        this.tutorial = tutorial;
    }


    @Override
    public void inflateLayouts() {
        super.inflateLayouts();

        clickable = false;

    }


}
