package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.EnterGameSource;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;

/**
 * This listener is called when user confirms quest.
 * <p/>
 * It enters the game.
 */
class QuestStartListener implements View.OnClickListener {

	/** This field is used to start the game. */
	final MainTabView screen;

	/** The location identifier. */
	final long baseLocationId;
	/** The location host. */
	final String host;
	/** The quest identifier. */
	final long questId;
	/**
	 * This field is used as dialog that is closed when the button is
	 * touched. */
	final Dialog dialog;

	/**
	 * This constructor is used to pass the game screen, the quest data and
	 * the dialog.
	 *
	 * @param screen         the screen that is used for launching game
	 * @param baseLocationId the quest's parent location identifier
	 * @param host           the quest's parent location host
	 * @param questId        the quest identifier
	 * @param dialog         the dialog that needs to be closed
	 */
	QuestStartListener(final MainTabView screen, final long baseLocationId,
			final String host, final long questId, final Dialog dialog) {
		this.screen = screen;
		this.baseLocationId = baseLocationId;
		this.host = host;
		this.questId = questId;
		this.dialog = dialog;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View v) {
		// The button is disabled and progress shown first, so the quest cannot be started twice
		// while the game loads.
		v.setEnabled(false);
		screen.activity.setProgressVisible(true);
		// The quest's location is entered only with both a nonzero location id and a host.
		// Otherwise questId is not used and the plain game is entered.
		if (baseLocationId != 0 && host != null) {

			// Only the base location id and host are set on the new LocationInfo.
			LocationInfo baseLocation = new LocationInfo();

			baseLocation.setBaseLocationID(baseLocationId);
			baseLocation.setHost(host);

			screen.activity.getGame().enterGame(screen.activity, questId,
					baseLocation, EnterGameSource.PLAY_QUEST, true);
		} else {
			screen.activity.getGame().enterBlockShip(screen.activity, true);
		}


		// Dismissal comes after the game call and ignores any error, so a failed close cannot stop
		// the game entry.
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}
	}
}
