package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Root;

/**
 * Entry of ClientGameStatisticRequest's "rpsl" list. Nothing fills it yet.
 */
@Root(name = "rps")
public class ResponseProcessingStatistic {
}
