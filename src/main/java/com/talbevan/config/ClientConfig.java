package com.talbevan.config;

/**
 * Settings of one build of the client: server address, local database, titles and the keys of the
 * outside services. Spring creates the concrete subclass and hands it out through getConst().
 */
public class ClientConfig {

	/**
	 * System property that points the client at a server, as host:port (for example
	 * "localhost:8080"). The host is also the domain of the session cookie, and the battle host
	 * is cut at the last ':', so the port must be given.
	 */
	public static final String SERVER_PROPERTY = "piratesfight.server";

	public static final String DEFAULT_SERVER = "localhost:8080";

	protected String httpServerUrl = "http://";
	/**
	 * The secure calls (auth, logout, password) use this prefix; it is plain http as well.
	 */
	protected String httpsServerUrl = "http://";
	protected String domain = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
	protected String databaseName;
	protected String title;
	protected String appTitle;
	protected String gcmSenderId;
	protected String billingKey;
	protected String marketPackage;
	protected String flurryApiKey;
	protected String tapjoyAppId;
	protected String tapjoySecretKey;
	protected String packageName;

	public String getHttpServerUrl() {
		return httpServerUrl;
	}

	public String getHttpsServerUrl() {
		return httpsServerUrl;
	}

	public String getDomain() {
		return domain;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public String getTitle() {
		return title;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public String getGcmSenderId() {
		return gcmSenderId;
	}

	public String getBillingKey() {
		return billingKey;
	}

	/**
	 * Package named in the market link; the app's own package unless a subclass sets another.
	 */
	public String getMarketPackage() {
		return marketPackage != null ? marketPackage : packageName;
	}

	public String getFlurryApiKey() {
		return flurryApiKey;
	}

	public String getTapjoyAppId() {
		return tapjoyAppId;
	}

	public String getTapjoySecretKey() {
		return tapjoySecretKey;
	}

	/**
	 * Package whose APK the native file system reads.
	 */
	public String getApkPath() {
		return packageName;
	}

	/**
	 * The package name set by Spring at start.
	 */
	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
