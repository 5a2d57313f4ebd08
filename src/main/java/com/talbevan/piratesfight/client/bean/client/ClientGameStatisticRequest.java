/*
 * Reports one user's client-side rendering and connection figures to the server as attributes of a
 * client-game-statistic-request element, with an optional rpsl list of per-response processing
 * entries. The userId, fps, ping and connectionSuspense attributes are required, so parsing an
 * element without any of them fails. The remaining values are optional.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="client-game-statistic-request")
public class ClientGameStatisticRequest {

    @Attribute(name="userId", required=true)
    private long userId;

    @Attribute(name="fps", required=true)
    private int fps;

    @Attribute(name="ping", required=true)
    private int ping;

    @Attribute(name="connectionSuspense", required=true)
    private int connectionSuspense;

    /**
     * rpa, rpm and lc are optional and, being primitives, read as 0 when absent, which cannot be
     * told apart from a measured 0.
     */
    @Attribute(name="rpa", required=false)
    private int responseProcessingAverage;

    @Attribute(name="rpm", required=false)
    private int responseProcessingMax;

    @Attribute(name="lc", required=false)
    private int lagCount;

    /**
     * Wrapped in an rpsl element, and the field stays null when that element is absent.
     */
    @ElementList(name="rpsl", required=false, type= ResponseProcessingStatistic.class)
    private List responseProcessingStatistics;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public int getConnectionSuspense() {
        return connectionSuspense;
    }

    public void setConnectionSuspense(int connectionSuspense) {
        this.connectionSuspense = connectionSuspense;
    }

    public int getResponseProcessingAverage() {
        return responseProcessingAverage;
    }

    public void setResponseProcessingAverage(int responseProcessingAverage) {
        this.responseProcessingAverage = responseProcessingAverage;
    }

    public int getResponseProcessingMax() {
        return responseProcessingMax;
    }

    public void setResponseProcessingMax(int responseProcessingMax) {
        this.responseProcessingMax = responseProcessingMax;
    }

    public int getLagCount() {
        return lagCount;
    }

    public void setLagCount(int lagCount) {
        this.lagCount = lagCount;
    }

    public List getResponseProcessingStatistics() {
        return responseProcessingStatistics;
    }

    public void setResponseProcessingStatistics(List responseProcessingStatistics) {
        this.responseProcessingStatistics = responseProcessingStatistics;
    }
}
