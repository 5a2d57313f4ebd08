package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Root;

/**
 * Entry of AutoFightResponse's "quests" list. The client reads nothing from it yet, so it carries
 * no fields.
 */
@Root(name = "quest")
public class AutoFightQuest {
}
