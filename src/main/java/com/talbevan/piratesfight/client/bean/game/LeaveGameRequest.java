/*
 * An empty request that serializes to a bare leave-game-request XML element.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Root;

@Root(name = "leave-game-request")
public class LeaveGameRequest {
}
