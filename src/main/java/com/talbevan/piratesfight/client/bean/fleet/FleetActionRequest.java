/*
 * Describes one fleet action sent as a fleet-action-request element: the required action kind plus
 * an optional target client, client status, chat message and flags. It is a plain field holder
 * with accessors, and nothing here ties any option to a particular action.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import com.talbevan.piratesfight.client.bean.chat.Message;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "fleet-action-request")
public class FleetActionRequest {

    /**
     * The only required part; every other attribute and element may be left out.
     */
    @Attribute(name = "fa", required = true)
    private FleetAction fleetAction;

    /**
     * Stays 0 when the attribute is absent from parsed XML, so a 0 here cannot be told apart from
     * a missing ID.
     */
    @Attribute(name = "clientID", required = false)
    private long clientID;

    @Attribute(name = "s", required = false)
    private ClientStatus clientStatus;

    @Element(name = "m", required = false, type = Message.class)
    private Message message;

    /**
     * forcedLoad is a child element while the other flags are attributes, which matters when
     * matching the XML by hand.
     */
    @Element(name = "forcedLoad", required = false)
    private boolean forcedLoad;

    /**
     * Like inviteFriends below, stays false when the attribute is absent.
     */
    @Attribute(name = "auto-repair", required = false)
    private boolean autoRepair;

    @Attribute(name = "invitefriends", required = false)
    private boolean inviteFriends;

    public boolean isAutoRepair() {
        return autoRepair;
    }

    public void setAutoRepair(boolean autoRepair) {
        this.autoRepair = autoRepair;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public boolean isForcedLoad() {
        return forcedLoad;
    }

    public void setForcedLoad(boolean forcedLoad) {
        this.forcedLoad = forcedLoad;
    }

    public ClientStatus getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(ClientStatus clientStatus) {
        this.clientStatus = clientStatus;
    }

    public FleetAction getFleetAction() {
        return fleetAction;
    }

    public void setFleetAction(FleetAction fleetAction) {
        this.fleetAction = fleetAction;
    }

    public long getClientID() {
        return clientID;
    }

    public void setClientID(long clientID) {
        this.clientID = clientID;
    }

    public boolean isInviteFriends() {
        return inviteFriends;
    }

    public void setInviteFriends(boolean inviteFriends) {
        this.inviteFriends = inviteFriends;
    }
}
