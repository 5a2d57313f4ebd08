/*
 * Empty body of a logout call, written as a bare logout-request element.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Root;

@Root(name = "logout-request")
public class LogoutRequest {
}
