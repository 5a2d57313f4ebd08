/*
 * Describes one fleet member as a fleet-member element: member record ID, fleet ID, client ID,
 * ship name and level, client status and login. Every element is required, so a member missing any
 * of them fails to parse. Fleet.getFleetMember finds members by the client ID held here.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fleet-member")
public class FleetMember {

    @Element(name = "id", required = true)
    private long id;

    /**
     * The record ID and fleet ID are separate from clientID; lookups in Fleet.getFleetMember
     * compare only clientID.
     */
    @Element(name = "fid", required = true)
    private long fleetID;

    @Element(name = "cid", required = true)
    private long clientID;

    @Element(name = "shn", required = true)
    private String shipName;

    @Element(name = "shlvl", required = true)
    private int shipLevel;

    /**
     * Uses the same ClientStatus enum as the s attribute of FleetActionRequest, so both read the
     * same constant names.
     */
    @Element(name = "clsts", required = true)
    private ClientStatus clientStatus;

    @Element(name = "cln", required = true)
    private String clientLogin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFleetID() {
        return fleetID;
    }

    public void setFleetID(long fleetID) {
        this.fleetID = fleetID;
    }

    public long getClientID() {
        return clientID;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public int getShipLevel() {
        return shipLevel;
    }

    public void setShipLevel(int shipLevel) {
        this.shipLevel = shipLevel;
    }

    public ClientStatus getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(ClientStatus clientStatus) {
        this.clientStatus = clientStatus;
    }

    public String getClientLogin() {
        return clientLogin;
    }

    public void setClientLogin(String clientLogin) {
        this.clientLogin = clientLogin;
    }
}
