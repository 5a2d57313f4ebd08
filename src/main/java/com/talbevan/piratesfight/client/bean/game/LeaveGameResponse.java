package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Root;

/**
 * Carries no fields; only the root element name identifies the response.
 */
@Root(name = "leave-game-response")
public class LeaveGameResponse {
}
