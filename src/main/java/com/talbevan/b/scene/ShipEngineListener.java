/*
 * Flags its BattleShip as turning on every engine step; BattleShip.update() latches this.
 */
package com.talbevan.b.scene;

import com.talbevan.route.RouteFollower;

class ShipEngineListener extends RouteFollower {
    final BattleShip owner;

    ShipEngineListener(BattleShip battleShip) {
        owner = battleShip;
    }

    @Override
    protected void onStep() {
        owner.turning = true;
    }
}
