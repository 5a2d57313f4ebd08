package com.talbevan.casinosdk;

/**
 * Casino-wide settings. The server host comes from the app (see Casino.start); the casino's own
 * services listen on fixed ports of that host.
 */
public class Settings {

    public static final String DEFAULT_HOST = "localhost";
    /** Port of the casino's NP game server. */
    public static final int NP_PORT = 5001;
    /** Port of the HTTP server that hands out the casino assets. */
    public static final int ASSETS_PORT = 8010;

    private static volatile String host = DEFAULT_HOST;
    private static volatile int npPort = NP_PORT;
    private static volatile int assetsPort = ASSETS_PORT;

    public static String uid;
    public static BuildConfig buildConfig = new BuildConfig();
    public static int referalId;
    public static int gWidth;
    public static int gHeight;

    private Settings() {
    }

    /**
     * Takes the host of the app's server setting, given as "host" or "host:port"; the port is the
     * app's own and is dropped. Null or empty keeps localhost.
     */
    public static void setServer(String server) {
        if (server == null || server.trim().length() == 0) {
            host = DEFAULT_HOST;
            return;
        }
        server = server.trim();
        int colon = server.lastIndexOf(':');
        host = colon > 0 ? server.substring(0, colon) : server;
    }

    public static String getHost() {
        return host;
    }

    /**
     * Moves the casino's services to other ports of the same host (NP_PORT and ASSETS_PORT until then).
     */
    public static void setPorts(int np, int assets) {
        npPort = np;
        assetsPort = assets;
    }

    public static int getNpPort() {
        return npPort;
    }

    public static String getAssetsUrl() {
        return "http://" + host + ":" + assetsPort + "/resources/assets/";
    }

    public static class BuildConfig {
        private String partnerId = "";

        public String getPartnerId() {
            return partnerId;
        }
    }
}
