/*
 * Carries no fields: only the rate-app-request root element name is sent.
 */
package com.talbevan.piratesfight.client.bean.rate_app;

import org.simpleframework.xml.Root;

@Root(name = "rate-app-request")
public class RateAppRequest {
}
