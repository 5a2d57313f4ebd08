package com.talbevan.piratesfight.client.message;

/**
 * Where a battle session connects: the game host, its UDP and TCP ports and the secret (the
 * session id) that authorises the socket transports.
 */
public class ConnectionSettings {

    private String host;
    private int udpPort;
    private int tcpPort;
    private String secret;

    public ConnectionSettings(String host, int udpPort, int tcpPort, String secret) {
        this.host = host;
        this.udpPort = udpPort;
        this.tcpPort = tcpPort;
        this.secret = secret;
    }

    public String getHost() {
        return host;
    }

    public int getUdpPort() {
        return udpPort;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public String getSecret() {
        return secret;
    }
}
