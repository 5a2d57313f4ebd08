/*
 * Quest kinds reported in QuestInfo.type, with NONE marking no kind.
 */
package com.talbevan.piratesfight.client.bean.quests;

public enum QuestType {
    FIND_OBJECT,
    MONSTER_KILL,
    MONSTER_EXTERMINATION,
    GO_TO_LOCATION,
    CARRIER,
    CONVOY,
    CATCH,
    NONE

}
