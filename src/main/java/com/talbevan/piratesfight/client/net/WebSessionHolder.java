/*
 * Builds one ServerConnection on first request and shares it statically. On creation it restores a
 * saved JSESSIONID if PrefsStore has preferences, then logs and clears any init or XML init error
 * the new connection reports.
 */
package com.talbevan.piratesfight.client.net;

import android.content.SharedPreferences;

import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.logger.Logger;

public class WebSessionHolder {

	private static ServerConnection webSession = null;

	public static ServerConnection getWebSession() {
		if (webSession == null) {
			webSession = Spring.getInstance().newWebClient();

			// Passing null never replaces the stored preferences; it returns them, or null if
			// initPrefs has not yet received an instance.
			SharedPreferences prefs = PrefsStore.initPrefs(null);
			if (prefs != null) {
				String sessId = prefs.getString("JSESSIONID", null);
				if (sessId != null) {
					webSession.setSessionId(sessId);
				}
			}

			if (webSession.getInitError() != null) {
				Logger.error(webSession.getInitError());
				webSession.clearInitError();
			}
			if (webSession.getXmlInitError() != null) {
				Logger.error(webSession.getXmlInitError());
				webSession.clearXmlInitError();
			}
		}
		return webSession;
	}
}
