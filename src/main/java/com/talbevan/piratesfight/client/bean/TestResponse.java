package com.talbevan.piratesfight.client.bean;

import org.simpleframework.xml.Root;

/**
 * Carries no fields; only the root element name identifies the response.
 */
@Root(name = "test-response")
public class TestResponse {
}
