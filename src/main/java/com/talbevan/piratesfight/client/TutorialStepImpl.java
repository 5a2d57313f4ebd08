/*
 * Tutorial message step: each advance posts a hide of the current layout to the UI thread, and
 * only indices 3 and 4 show the current message again. Index 4 first disables touch and drowning
 * and sets two controls to white.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.gui.dialogs.MessageManager;

class TutorialStepImpl extends MessageManager{

	final TutorialActivity3D tutorial;


	TutorialStepImpl(TutorialActivity3D tutorial, Activity3D context){
		super(context);
		this.tutorial = tutorial;
	}

	@Override
	public void showNextMessage(){
		tutorial.runOnUiThread(new HideTutorialRunnable(this));
		if(messageIndex==3){

			showCurrentMessage();	
		}else if(messageIndex==4){
			tutorial.touchEnabled = false;
			tutorial.coloredControl.setColorMul(GuiConstants.colorWhite);
			tutorial.drowningActive = false;
			tutorial.speedPanel.setColorMul(GuiConstants.colorWhite);
			showCurrentMessage();
		}
	}
}
