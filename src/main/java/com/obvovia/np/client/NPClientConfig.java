/*
 * Plain holder of a client's connection settings, read back through getters; no setter checks its
 * value, so a null host or an out-of-range port is stored as given. Only host, port, both timeouts
 * and the reconnection period can be changed here.
 */
package com.obvovia.np.client;

/**
 * Settings of a TCPClient. Timeouts are in milliseconds, 0 meaning none.
 */
public class NPClientConfig {
    /**
     * Host starts null and port 0 until set, since neither has a default.
     */
    private String host;
    private int port;
    private int soTimeout;
    private int socketConnectTimeout;
    private long reconnectionPeriod = 1000;
    /**
     * Priority and both buffer sizes have getters only, so every instance keeps these defaults:
     * normal thread priority and 8192 for each buffer.
     */
    private int threadPriority = Thread.NORM_PRIORITY;
    private int writeBufferSize = 8192;
    private int readBufferSize = 8192;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getSoTimeout() {
        return soTimeout;
    }

    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }

    public int getSocketConnectTimeout() {
        return socketConnectTimeout;
    }

    public void setSocketConnectTimeout(int socketConnectTimeout) {
        this.socketConnectTimeout = socketConnectTimeout;
    }

    public long getReconnectionPeriod() {
        return reconnectionPeriod;
    }

    public void setReconnectionPeriod(long reconnectionPeriod) {
        this.reconnectionPeriod = reconnectionPeriod;
    }

    public int getThreadPriority() {
        return threadPriority;
    }

    public int getWriteBufferSize() {
        return writeBufferSize;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }
}
