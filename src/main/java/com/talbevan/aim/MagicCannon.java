/*
 * An EffectCannon of type MAGIC that hides its recharge effect and sets the range-line width and
 * colour. It reapplies these after each superclass syncSpread, so they hold after every spread
 * sync.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.piratesfight.client.bean.game.CannonType;

public class MagicCannon extends EffectCannon {
    public MagicCannon(int id, ObjectGroup owner) {
        super(id, owner, CannonType.MAGIC);
        this.rechargeEffect.setVisible(false);
        this.rangeLines.setLineWidth(2.0F);
        this.rangeLines.setColor(-16711681);
    }

    @Override
    public void syncSpread() {
        super.syncSpread();
        this.rechargeEffect.setVisible(false);
        this.rangeLines.setLineWidth(2.0F);
        this.rangeLines.setColor(-16711681);
    }
}
