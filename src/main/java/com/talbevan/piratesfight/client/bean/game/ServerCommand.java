/*
 * Carries a single server instruction flag, dumpScene, as serialized member 1. It starts false and
 * changes only through its setter.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity
public class ServerCommand {
    
    
    @SuppressWarnings(value={"UWF_UNWRITTEN_FIELD"})
    @Member(id = 1, type = boolean.class)
    private boolean dumpScene;

    /**
     * @return the dumpScene
     */
    public boolean isDumpScene() {
        return dumpScene;
    }

    /**
     * @param dumpScene the dumpScene to set
     */
    public void setDumpScene(boolean dumpScene) {
        this.dumpScene = dumpScene;
    }

}
