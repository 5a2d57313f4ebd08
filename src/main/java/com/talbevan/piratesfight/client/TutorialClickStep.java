/*
 * Options dialog used in the tutorial; each show attaches a new listener to the default-settings
 * view that asks the user to confirm restoring defaults.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.dialogs.OptionsDialog;

class TutorialClickStep extends OptionsDialog{

	final TutorialActivity3D tutorial;

	TutorialClickStep(TutorialActivity3D tutorial, Activity3D context){

		super(context);
		this.tutorial = tutorial;
	}

	@Override
	public void show(){
		super.show();
		defaultSettingsView.setOnClickListener(new SwitchSettingsClickListener(this));
	}
}
