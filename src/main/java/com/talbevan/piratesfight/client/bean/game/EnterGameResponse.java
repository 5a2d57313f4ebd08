/*
 * Maps the server's enter-game reply to and from XML with the Simple XML framework under the root
 * element enter-game-response. Only the status element is required. The rest, namely the X and Z
 * location bounds, the level range, the location type, the TCP and UDP ports, the repair price and
 * the tutor flag, are optional elements or attributes, some with short names such as minL, maxL,
 * pTcp and pUdp. Optional values are boxed so they can be null, except priceRepair, and isTutor is
 * the only getter that turns null into a default.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.talbevan.piratesfight.client.bean.LocationType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "enter-game-response")
public class EnterGameResponse {
    @Element(name = "status", required = true)
    private EnterGameResponseStatus status;
    @Attribute(name = "tutor", required = false)
    private Boolean tutor;
    /**
     * The four bounds are separate optional elements, so any one of them may be null on its own;
     * unboxing one into an int without a check throws NullPointerException.
     */
    @Element(name = "locationMinX", required = false)
    private Integer locationMinX;
    @Element(name = "locationMaxX", required = false)
    private Integer locationMaxX;
    @Element(name = "locationMinZ", required = false)
    private Integer locationMinZ;
    @Element(name = "locationMaxZ", required = false)
    private Integer locationMaxZ;
    @Attribute(name = "minL", required = false)
    private Integer minLevel;
    @Attribute(name = "maxL", required = false)
    private Integer maxLevel;
    @Attribute(name = "locationType", required = false)
    private LocationType locationType;
    /**
     * Both ports are boxed attributes, so either may be null independently of the other.
     */
    @Attribute(name = "pTcp", required = false)
    private Integer tcpPort;
    @Attribute(name = "pUdp", required = false)
    private Integer udpPort;
    /**
     * This is a primitive int even though it is marked not required, so an unset value reads as 0
     * rather than null.
     */
    @Element(name = "priceRepair", required = false)
    private int priceRepair;

    public int getPriceRepair() {
        return priceRepair;
    }

    public void setPriceRepair(final int priceRepair) {
        this.priceRepair = priceRepair;
    }

    public EnterGameResponseStatus getStatus() {
        return status;
    }

    public void setStatus(final EnterGameResponseStatus status) {
        this.status = status;
    }

    /**
     * Folds the three states of the Boolean into two: null and false both give false, and true
     * gives true.
     */
    public boolean isTutor() {
        return tutor == null ? false : tutor;
    }

    public void setTutor(final Boolean tutor) {
        this.tutor = tutor;
    }

    public Integer getLocationMinX() {
        return locationMinX;
    }

    public void setLocationMinX(final Integer locationMinX) {
        this.locationMinX = locationMinX;
    }

    public Integer getLocationMaxX() {
        return locationMaxX;
    }

    public void setLocationMaxX(final Integer locationMaxX) {
        this.locationMaxX = locationMaxX;
    }

    public Integer getLocationMinZ() {
        return locationMinZ;
    }

    public void setLocationMinZ(final Integer locationMinZ) {
        this.locationMinZ = locationMinZ;
    }

    public Integer getLocationMaxZ() {
        return locationMaxZ;
    }

    public void setLocationMaxZ(final Integer locationMaxZ) {
        this.locationMaxZ = locationMaxZ;
    }

    public Integer getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(final Integer minLevel) {
        this.minLevel = minLevel;
    }

    public Integer getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(final Integer maxLevel) {
        this.maxLevel = maxLevel;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(final LocationType locationType) {
        this.locationType = locationType;
    }

    public Integer getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(final Integer tcpPort) {
        this.tcpPort = tcpPort;
    }

    public Integer getUdpPort() {
        return udpPort;
    }

    public void setUdpPort(final Integer udpPort) {
        this.udpPort = udpPort;
    }
}
