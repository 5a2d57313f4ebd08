/*
 * Asks to start play, serialized as a play-request element whose only attribute, tbl, is optional.
 */
package com.talbevan.piratesfight.client.bean.game;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "play-request")
public class PlayRequest {
    /**
     * When null, the tbl attribute is left out of the written XML.
     */
    @Attribute(name = "tbl", required = false)
    protected Integer tutorBattleLevel;

    public Integer getTutorBattleLevel() {
        return tutorBattleLevel;
    }

    public void setTutorBattleLevel(Integer tutorBattleLevel) {
        this.tutorBattleLevel = tutorBattleLevel;
    }
}
