/*
 * Quest states used by QuestInfo and QuestTemplate, with NONE as the no-state value.
 */
package com.talbevan.piratesfight.client.bean.quests;

public enum  QuestStatus {
    STARTED,
    FAILED,
    COMPLETED,
    NONE

}
