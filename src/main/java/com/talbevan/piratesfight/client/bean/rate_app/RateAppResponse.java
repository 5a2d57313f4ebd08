/*
 * Maps the empty "rate-app-response" element, which carries no fields.
 */
package com.talbevan.piratesfight.client.bean.rate_app;

import org.simpleframework.xml.Root;

@Root(name = "rate-app-response")
public class RateAppResponse {
}
