/*
 * Holds one fleet as read from or written to a Simple XML fleet element: identifiers, owner,
 * dates, messages, members, state and channel info. The only logic is getFleetMember, which scans
 * the member list for a client ID. Dates are kept as strings, and their setters take a Date and
 * store its toString text.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "fleet")
public class Fleet {

    @Element(name = "id", required = true)
    private long id;

    @Element(name = "ownid", required = true)
    private long ownerID;

    @Element(name = "cd", required = true, type = Date.class)
    private String createDate;

    @Element(name = "od", required = false, type = Date.class)
    private String ownerLeaveDate;

    /**
     * Starts as an empty list, so getListMessage returns an empty list rather than null until
     * something replaces it.
     */
    @ElementList(name = "messages", required = false, type = Message.class)
    public List listMessage = new ArrayList();

    /**
     * Has no initializer, so it is null until it is set or parsed; getFleetMember checks for that.
     */
    @ElementList(name = "fmbl", required = false, type = FleetMember.class)
    private List fleetMembers;

    @Element(name = "ownl", required = true, type = String.class)
    private String ownerLogin;

    /**
     * Required attribute: parsing fails if the state is absent.
     */
    @Attribute(name = "state", required = true)
    private FleetState fleetState;

    @Element(name = "ci", required = false, type = ChannelInfo.class)
    private ChannelInfo channelInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Keeps only the text of createDate.toString(), so a null argument throws
     * NullPointerException; the getter returns that text, not a Date.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate.toString();
    }

    public String getOwnerLeaveDate() {
        return ownerLeaveDate;
    }

    /**
     * Same conversion as setCreateDate; a null argument throws NullPointerException.
     */
    public void setOwnerLeaveDate(Date ownerLeaveDate) {
        this.ownerLeaveDate = ownerLeaveDate.toString();
    }

    public List getListMessage() {
        return listMessage;
    }

    public void setListMessage(List listMessage) {
        this.listMessage = listMessage;
    }

    public List getFleetMembers() {
        return fleetMembers;
    }

    public void setFleetMembers(List fleetMembers) {
        this.fleetMembers = fleetMembers;
    }

    public String getOwnerLogin() {
        return ownerLogin;
    }

    public void setOwnerLogin(String ownerLogin) {
        this.ownerLogin = ownerLogin;
    }

    public FleetState getFleetState() {
        return fleetState;
    }

    public void setFleetState(FleetState fleetState) {
        this.fleetState = fleetState;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

	/**
	 * Walks fleetMembers in order and returns the first member whose client ID equals the
	 * argument, or null if the list is null or nothing matches; for members with client IDs 5 and
	 * 7, asking for 7 returns the second and asking for 9 returns null.
	 */
	public FleetMember getFleetMember(long clientID) {
		if(fleetMembers != null)
		for(Iterator i = fleetMembers.iterator(); i.hasNext();) {
			FleetMember m = (FleetMember) i.next();
			if(m.getClientID() == clientID)
				return m;
		}
		return null;
	}
}
