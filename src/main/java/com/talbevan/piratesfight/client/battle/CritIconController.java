/*
 * Shows a ship's critical-state icons. Each update rebuilds the ship's own info panel with one 40
 * by 40 icon per name. For ShipCannon owners it also keeps a separate panel in step by diffing the
 * names against those already shown there. The name-to-icon map and the diff objects persist
 * between calls, so only changed icons are created or removed on that panel.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.bean.game.GameMovingObject;
import com.talbevan.piratesfight.client.currency.ListDiff;
import com.talbevan.piratesfight.client.currency.SetDiffer;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.ImageWidget;
import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CritIconController {

    /**
     * Icons currently on the separate panel, keyed by icon name; its key set is the baseline for
     * the next diff.
     */
    private Map icons = new HashMap();
    private ListDiff iconDiff = new ListDiff();
    private SetDiffer iconDiffer = new SetDiffer();

    private Panel panel;

    public void updateCritIcons(GameMovingObject obj, BattleShip owner) {
        // Without a panel set nothing is updated, not even the owner's info panel.
        if (panel != null && obj.getCritIcons() != null) {
            owner.getInfoPanel().removeAllChildren();
            for (Iterator i = obj.getCritIcons().iterator(); i.hasNext();) {
                owner.getInfoPanel().verticalSpan(
                        new ImageWidget((String) i.next(), 0, 0, 40, 40, true, 1, Anchor.LEFT_DOWN));
            }

            if (owner instanceof ShipCannon) {
                // The result written into iconDiff drives the two loops below. Each added name
                // gets a square icon as tall as the panel, which is stored and shown. Each removed
                // name has its icon taken out of the map and off the panel.
                iconDiffer.diff(obj.getCritIcons(), icons.keySet(), iconDiff);
                int len = iconDiff.getAdded().size();
                for (int i = 0; i < len; i++) {
                    String name = (String) iconDiff.getAdded().get(i);
                    ImageWidget icon = createIcon(name);
                    icons.put(name, icon);
                    panel.verticalSpan(icon);
                }

                len = iconDiff.getRemoved().size();
                for (int i = 0; i < len; i++) {
                    panel.removeChild2((Widget) icons.remove(iconDiff.getRemoved().get(i)));
                }
            }
        }
    }

    public void setPanel(Panel panel) {
        this.panel = panel;
    }

    private ImageWidget createIcon(String name) {
        float h = panel.getHeight();
        return new ImageWidget(name, 0, 0, h, h, true, 1, Anchor.LEFT_DOWN);
    }
}
