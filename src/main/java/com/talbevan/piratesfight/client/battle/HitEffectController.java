/*
 * Turns the hit points in a game response into visual effects, attaching one effect per hit to the
 * node of the ship it names.
 */
package com.talbevan.piratesfight.client.battle;

import com.rensabex.effects.Effect;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.engine.GameEngine;
import com.talbevan.piratesfight.client.bean.game.HitPointDTO;
import com.talbevan.piratesfight.client.bean.game.IGameResponse;

import java.util.List;

public class HitEffectController {

    private GameEngine world;

    public HitEffectController(GameEngine world) {
        this.world = world;
    }

    public void showHits(IGameResponse currentInfo, ShipCannon myShip) {
        List hits = currentInfo.getHitPoints();
        if (hits != null) {
            int len = hits.size();
            for (int i = 0; i < len; i++) {
                HitPointDTO hitDTO = (HitPointDTO) hits.get(i);
                BattleShip target = world.getObjectById(hitDTO.getTargetId());
                // Hits whose target id the engine does not resolve are skipped.
                if (target != null) {
                    target.getNode().addChild(createHitEffect(hitDTO));
                }
            }
        }
    }

    /**
     * Overridable; the default places the effect at the hit position with y negated and scales it
     * by 10 on every axis.
     */
    protected Effect createHitEffect(HitPointDTO dto) {
        Effect effect = new Effect(39);
        effect.setPosition(dto.getPosition().x, -dto.getPosition().y, dto.getPosition().z);
        effect.setScale(10, 10, 10);
        effect.setParami(0, 2000);

        return effect;
    }
}
