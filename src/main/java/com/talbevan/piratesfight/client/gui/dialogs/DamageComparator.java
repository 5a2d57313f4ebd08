/*
 * Sorts PlayerFrag objects for the fight results through the raw Comparator interface: compare
 * casts both arguments to PlayerFrag and passes them to compareDamage.
 */
package com.talbevan.piratesfight.client.gui.dialogs;

import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;

import java.util.Comparator;

// Orders frags by damage, highest first.
class DamageComparator implements Comparator {

    final FightResultPanel outer;

    DamageComparator(FightResultPanel panel) {
        outer = panel;
    }

    @Override
    public int compare(Object o1, Object o2) {
        PlayerFrag f1 = (PlayerFrag) o1;
        PlayerFrag f2 = (PlayerFrag) o2;
        return compareDamage(f1, f2);
    }

    public int compareDamage(PlayerFrag frag1, PlayerFrag frag2) {
        // Subtracts the first damage from the second. With damages 30 and 50 it returns 50 - 30 =
        // 20, so the 30-damage frag sorts after the 50-damage one.
        return frag2.getDamage() - frag1.getDamage();
    }
}
