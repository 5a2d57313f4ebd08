/*
 * Controls the respawn overlay over the 3D activity. init inflates the layout and wires the switch
 * arrows, and attach adds the layout full-screen. Every later show, hide or countdown change is
 * posted to the UI thread as a small task. The caller sets the countdown and the timer flag, then
 * calls tick once per step. The timeout task arms the respawn button, and a click on it sets
 * respawnRequested for the caller to poll. init must run before attach or any task, because they
 * all use its views.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.R;

public class RespawnDialog {

	LinearLayout respawnLayout;
	LinearLayout respawnButtonLayout;
	ImageView switchLeftView;
	ImageView switchRightView;
	TextView timeOutText;
	TextView respawnText;
	TextView noCostButton;
	
	Activity3D activity;
	
	/**
	 * Remaining countdown steps. It is shown as text and decremented by tick.
	 */
	long countdown;
	
	private boolean timerActive = false;
	/**
	 * Set to true by the respawn button's listener; callers read and reset it through the
	 * accessors.
	 */
	boolean respawnRequested = false;
	
	public RespawnDialog(Activity3D activity) {
		this.activity = activity;
	}
	
	public void init()
	{
		LayoutInflater inflater =  LayoutInflater.from(activity);
		// Inflated without a parent, so it has no layout params until attach adds it to the
		// activity.
		this.respawnLayout =  (LinearLayout)inflater.inflate(R.layout.respawn_dialog, null); 
		this.respawnButtonLayout = (LinearLayout) respawnLayout.findViewById(R.id.respButton);
		this.switchLeftView = (ImageView) respawnLayout.findViewById(R.id.switchTeamShipsLeft);
		this.switchRightView = (ImageView) respawnLayout.findViewById(R.id.switchTeamShipsRight);
		switchLeftView.setOnClickListener(new SwitchLeftListener(this));
		switchRightView.setOnClickListener(new SwitchRightListener(this));
		this.timeOutText = (TextView) respawnLayout.findViewById(R.id.textViewRespawnTimeOut);
		this.respawnText = (TextView) respawnLayout.findViewById(R.id.textViewRespawnText);
		this.noCostButton = (TextView) respawnLayout.findViewById(R.id.buttonRespawnNoCost);
	}
	
	public void attach()
	{
		activity.addContentView(respawnLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	public void show()
	{
		activity.runOnUiThread(new ShowDialogTask(this));
	}
	
	public void hide()
	{
		activity.runOnUiThread(new HideDialogTask(this));
	}
	
	public void showSwitchButtons()
	{
		activity.runOnUiThread(new ShowSwitchTask(this));
	}
	
	public void hideSwitchButtons()
	{
		activity.runOnUiThread(new HideSwitchTask(this));
	}
	
	/**
	 * A positive countdown shows the number and its caption. Zero or less posts ShowNoCostTask
	 * instead.
	 */
	public void showCountdown()
	{
		if(countdown > 0)
			activity.runOnUiThread(new ShowCountdownTask(this));
		else
			activity.runOnUiThread(new ShowNoCostTask(this));
	}
	
	// Counts the respawn timer down by one step; once it runs out the respawn button becomes active.
	public void tick()
	{
		if(isTimerActive()) {
			// Example: with countdown 2, the next tick shows 1 and the one after shows 0. The
			// third tick posts TimeOutTask, and every later tick while the timer stays active
			// posts it again.
			if(countdown <= 0) {
				activity.runOnUiThread(new TimeOutTask(this));				
			} else {
				countdown--;
				if(countdown >= 0)
					activity.runOnUiThread(new UpdateCountdownTask(this));
			}
		}
	}

	public void setCountdown(long countdown) {
		this.countdown = countdown;
	}
	
	public boolean isRespawnRequested() {
		return respawnRequested;
	}
	
	public void setRespawnRequested(boolean needRespawn) {
		respawnRequested = needRespawn;
	}
	
	public boolean isTimerActive() {
		return timerActive;
	}
	
	public void setTimerActive(boolean timerActive) {
		this.timerActive = timerActive;
	}
}
