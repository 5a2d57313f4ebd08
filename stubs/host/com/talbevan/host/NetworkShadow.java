// Host stand-in for the device's network: the game server is there before the app starts; see the class comment.
package com.talbevan.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * On a device the game server is up before the app starts. Here the stand-in game server of the sandbox
 * (Start.server()) is started, and the app's server setting pointed at it, before PiratesFightApp.onCreate
 * runs: the app reads the setting once per sandbox (ServerConnection's addresses), when its first
 * Application is created or its first error is logged, whatever test that is in.
 */
@Implements(className = "com.talbevan.piratesfight.client.PiratesFightApp", isInAndroidSdk = false)
public class NetworkShadow extends ShadowApplication {
	@RealObject
	Application app;

	@Implementation
	protected void onCreate() {
		try {
			Start.server();
		}
		catch (java.io.IOException ex) {
			throw new IllegalStateException("stand-in game server", ex);
		}
		reflector(AppDirect.class, app).onCreate();
	}

	@ForType(className = "com.talbevan.piratesfight.client.PiratesFightApp")
	public interface AppDirect {
		@Direct
		void onCreate();
	}
}
