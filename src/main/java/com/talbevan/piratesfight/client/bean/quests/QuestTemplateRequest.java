package com.talbevan.piratesfight.client.bean.quests;

import org.simpleframework.xml.Root;

/**
 * Carries no fields: the server knows the player from the session.
 */
@Root(name = "quest-template-request")
public class QuestTemplateRequest {
}
