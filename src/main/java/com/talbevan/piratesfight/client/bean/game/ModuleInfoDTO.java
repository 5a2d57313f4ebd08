/*
 * Pairs a module's int id with an icon identifier string, each tagged with a numbered member id
 * for the entity mapping. A new instance has moduleId 0 and icoId null.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity()
public class ModuleInfoDTO {

    @Member (id = 1, type = int.class)
    private int moduleId;

    @Member (id = 2, type = String.class)
    private String icoId;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getIcoId() {
        return icoId;
    }

    public void setIcoId(String icoId) {
        this.icoId = icoId;
    }
}
