package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Root;

/**
 * Carries no fields; only the root element name identifies the response.
 */
@Root(name = "logout-response")
public class LogoutResponse {
}
