package com.talbevan.piratesfight.client.bean.friends;

import org.simpleframework.xml.Root;

/**
 * Entry of an OnlineResponse. Nothing reads any of its values.
 */
@Root(name = "online")
public class OnlineContainer
{
}
