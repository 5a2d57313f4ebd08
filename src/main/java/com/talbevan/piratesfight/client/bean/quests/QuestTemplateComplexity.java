package com.talbevan.piratesfight.client.bean.quests;

/**
 * Difficulty of a QuestTemplate, read by constant name from its required questTemplateComplexity
 * attribute.
 */
public enum QuestTemplateComplexity {
    EASY,
    NORMAL,
    HARD

}
