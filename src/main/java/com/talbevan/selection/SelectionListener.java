/*
 * Told when a ship becomes selected or is released; onDeselect can receive null.
 */
package com.talbevan.selection;

import com.talbevan.b.scene.BattleShip;

public interface SelectionListener {
    void onSelect(BattleShip ship);
    void onDeselect(BattleShip ship);
}
