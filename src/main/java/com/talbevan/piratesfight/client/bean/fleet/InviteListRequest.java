package com.talbevan.piratesfight.client.bean.fleet;

import org.simpleframework.xml.Root;

/**
 * Carries no fields: the server knows the player from the session.
 */
@Root(name = "invite-list-request")
public class InviteListRequest {
}
