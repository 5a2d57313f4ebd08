/*
 * Process-wide factory that the app reaches through getInstance(). initInstance reads the
 * "SpringClass" entry from the application's manifest meta-data, creates that class by reflection
 * and calls init, which builds the client config. Other code then asks the instance for the
 * config, new server connections, activity classes, tab and scene contents, and the coordinate
 * mapper. A subclass named in the manifest can override any of these to change what the app gets.
 * initInstance must run before any getter is used.
 */
package com.talbevan.piratesfight.client.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.talbevan.config.ClientConfig;
import com.talbevan.b.camera.CoordinateMapper;
import com.talbevan.b.camera.IdentityMapper;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.PiratesFightAuthConfig;
import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.SpringConstants;
import com.talbevan.piratesfight.client.StartActivity;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.TutorialModeTankAct3D;
import com.talbevan.piratesfight.client.activity.tabs.preview.SceneContent;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.social.BankTab;
import com.talbevan.piratesfight.client.social.MainTabView;

import org.apache.http.client.CookieStore;

public class Spring {
	/**
	 * Stays null until initInstance creates an object, and stays unchanged if reflection fails.
	 */
	private static Spring instance;
	protected ClientConfig config;

	public static Spring getInstance() {
		return instance;
	}
	
	public static void initInstance(Context c) {
		try {
			Context ctx = c; 
			PackageManager pm = ctx.getPackageManager();
			String packageName = ctx.getPackageName();
			int flags = PackageManager.GET_META_DATA ;
			ApplicationInfo ai = pm.getApplicationInfo(packageName, flags);
			Bundle bundle = ai.metaData;
			// The value is a fully qualified class name taken from the manifest's meta-data.
			String Key = (String) bundle.get("SpringClass");

			try {
				// The named class needs an accessible no-argument constructor; init runs at once
				// so config is set before getInstance callers use it.
				instance = (Spring) Class.forName(Key).newInstance();
				instance.init(c);
			} catch (ClassNotFoundException e) {
				// Reflection failures are only logged, so startup goes on with the previous
				// instance, which is null on first use.
				Logger.error("can't find config class " + Key, e);
			} catch (InstantiationException e) {
				Logger.error("can't instantiate config class " + Key, e);
			} catch (IllegalAccessException e) {
				Logger.error("can't access config class " + Key, e);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("can't find pm for " + c.getPackageName(), e);
			// A missing package entry is fatal, unlike the reflection errors above.
			throw new RuntimeException("can't get realization class name for Spring");
		}
	}

	/**
	 * getConst returns null until this has run.
	 */
	public void init(Context c) {
		config = new PiratesFightAuthConfig();
		config.setPackageName(c.getPackageName());
	}

	public ClientConfig getConst() {
		return config;
	}

	/**
	 * Each call builds and initialises a separate connection; nothing is cached.
	 */
	public ServerConnection newWebClient() {
		return new ServerConnection().init();
	}

	public ServerConnection newWebClient(CookieStore cookieStore) {
		return new ServerConnection(cookieStore).init();
	}

	public Class getStartActivity() {
		return StartActivity.class;
	}

	public Class getBattleActivity() {
		return Activity3D.class;
	}

	public Class getTutorActivity() {
		// constValue 1 selects Activity3D; any other value selects TutorialModeTankAct3D.
		return SpringConstants.constValue == 1 ? Activity3D.class
				: TutorialModeTankAct3D.class;

	}

	public BankTab newTabBankContent(TabsMainActivity mainAct, View root) {
		return new BankTab(mainAct, root);

	}

	public MainTabView newTabMenuContent(TabsMainActivity mainAct,
			View mainTabLayout) {
		return new MainTabView(mainAct, mainTabLayout);
	}

	public SceneContent newSurfaceContent(TabsMainActivity tabsMainActivity) {
		return  new SceneContent(tabsMainActivity);
	}
	
	public CoordinateMapper getTransform() {
		// Shared mapper instance; subclasses may return a different transform.
		return IdentityMapper.INSTANCE;
	}
	
}
