/*
 * Reports the health percentage of one module, keyed by an int moduleId as ModuleInfoDTO is. Both
 * fields are tagged with numbered member ids for the entity mapping, and a new instance holds
 * moduleId 0 and healthPercent 0.0.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity()
public class ModuleStateDTO {

    @Member (id = 1, type = int.class)
    private int moduleId;

    @Member (id = 2, type = int.class)
    private float healthPercent;



    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public float getHealthPercent() {
        return healthPercent;
    }

    public void setHealthPercent(float healthPercent) {
        this.healthPercent = healthPercent;
    }
}
