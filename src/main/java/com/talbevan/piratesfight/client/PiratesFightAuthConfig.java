package com.talbevan.piratesfight.client;

import com.talbevan.config.ClientConfig;

/**
 * Config of this build. The server comes from ClientConfig's setting; the keys of the outside
 * services are empty, as their stand-ins need none.
 */
public class PiratesFightAuthConfig extends ClientConfig {

	public PiratesFightAuthConfig() {
		databaseName = "piratesfight.db";
		title = "Pirates Fight";
		appTitle = "Pirates Fight";
		gcmSenderId = "";
		billingKey = "";
		flurryApiKey = "";
		tapjoyAppId = "";
		tapjoySecretKey = "";
	}
}
