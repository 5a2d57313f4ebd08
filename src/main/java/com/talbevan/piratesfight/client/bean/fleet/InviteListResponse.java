/*
 * Wraps a list of Invite objects read from an optional element named is.
 */
package com.talbevan.piratesfight.client.bean.fleet;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Список приглашений. */
@Root(name = "invite-list-response")
public class InviteListResponse {

    /**
     * Public and starting empty, so callers see an empty list rather than null when the list
     * element is absent.
     */
    @ElementList(name = "is", required = false, type = Invite.class)
    public List listInvite = new ArrayList();

    public List getListInvite() {
        return listInvite;
    }

    public void setListInvite(List listInvite) {
        this.listInvite = listInvite;
    }
}
