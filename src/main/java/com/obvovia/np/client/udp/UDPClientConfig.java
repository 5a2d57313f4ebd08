package com.obvovia.np.client.udp;

/**
 * Server address of a UDPClient and the largest message body sent in one datagram; longer
 * messages are split.
 */
public class UDPClientConfig {
    private String serverHost;
    private int serverPort;
    private int udpPackageLength = 32 * 1024;

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public int getUdpPackageLength() {
        return udpPackageLength;
    }

    public void setUdpPackageLength(int udpPackageLength) {
        this.udpPackageLength = udpPackageLength;
    }
}
