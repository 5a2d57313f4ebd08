/*
 * Shows the outcome of a forum theme state change on the UI thread and, on success, flips the
 * stored theme state. The numeric state in the response selects the message. State 1 sets
 * themeData to the opposite of the holder's state.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;

class ForumThemeStateRunnable implements Runnable {
	final ForumThemeChangeStateResponse response;
	final ThemeStateListener holder;
	
	ForumThemeStateRunnable(ThemeStateListener holder,
			ForumThemeChangeStateResponse response) {
		this.holder = holder;
		this.response = response;
	}

	@Override
	public void run() {
		// State values other than 1, 2 and 4 show nothing.
		switch (response.getState()) {
		case 2: //Нет доступа
			PiratesFightApp.getInstance().showNotification(holder.activity, holder.activity.getResources().getString(R.string.forumAccessError));
			break;
		case 1: //Состояние темы изменено
			String str;
			// holder.state is the state before the request. An OPEN theme becomes CLOSED and the
			// message names the closed state; any other value, including CLOSED, becomes OPEN.
			if (holder.state == ForumThemeState.OPEN) {
				str = holder.activity.getResources().getString(R.string.forumThemeStateClosed);
				holder.themeData.setThemeState(ForumThemeState.CLOSED);
			} else {
				str = holder.activity.getResources().getString(R.string.forumThemeStateOpen);
				holder.themeData.setThemeState(ForumThemeState.OPEN);
			}
			// The chosen state word is inserted into the forumThemeState format string.
			PiratesFightApp.getInstance().showNotification(holder.activity, holder.activity
					.getResources().getString(R.string.forumThemeState, str));
			break;
		case 4: //Ошибка
			PiratesFightApp.getInstance().showNotification(holder.activity, holder.activity.getResources().getString(R.string.forumError));
			break;
		}
	}
}
