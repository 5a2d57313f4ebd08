/*
 * Marks an enemy ship on screen with an animated hand label. activate must run first, because it
 * builds the label and reads the world scale; markStated hides the label. Each update keeps the
 * current target while it stays in the world and on screen, and otherwise picks the first
 * on-screen ship of another team and places the label beside it.
 */
package com.talbevan.piratesfight.client;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.LabelList;
import com.talbevan.piratesfight.client.task.GuiTask;

import java.util.List;

class TargetTracker extends GuiTask {
    TargetTracker(Activity3D activity, int id, long currentTime) {
        super(id, currentTime);
        this.activity = activity;
    }

    @Override
    public void activate(long currentTime) {
        super.activate(currentTime);
        // The two images alternate every 1000 ms, and the label starts hidden and turned 90
        // degrees.
        element = new LabelList(10, 0.4f, 0.2f);
        element.addLabels("battle/hand_1.png", "battle/hand_2.png");
        element.setInterval(1000L);
        element.setVisible2(false);
        activity.getGuiScene().verticalSpan(element);
        element.setRotation(90f);
        // Projections multiply world positions by this scale, which is read here once.
        scale = activity.worldNode.getScaleX();
    }

    @Override
    public void markStated(long currentTime) {
        super.markStated(currentTime);
        element.setVisible2(false);
    }

    @Override
    public void update(long currentTime) {
        if (active) {
            super.update(currentTime);
            //Ищем цель среди чужих кораблей, видимых на экране
            List ships = activity.getWorld().getObjects();
            // Every world object is cast to BattleShip, and the search reads the player ship's
            // team, so playerShip must exist. If no ship matches, target stays null and the label
            // is hidden.
            if ((target == null) || !ships.contains(target) || (!isOnScreen(target))) {
                target = null;
                for (int i = 0, size = ships.size(); i < size; i++) {
                    BattleShip player = (BattleShip) ships.get(i);
                    if (player.getTeamId() == activity.playerShip.getTeamId()
                            || !isOnScreen(player)) {
                        continue;
                    }
                    target = player;
                    break;
                }
            }
            if (target != null) {
                element.setVisible2(true);
                activity.getRenderer().projectOnScreen(target.getNode().getPositionX() * scale,
                        -(-target.getNode().getPositionY() * scale), 0.0F, projected);
                projected[1] = -projected[1];
                screenPos.set(projected[0], -projected[1]);
                // The label is offset by 0.2 on both axes from the projected point.
                element.setX(screenPos.getX() + 0.2F);
                element.setY(screenPos.getY() + 0.2F);
            } else {
                element.setVisible2(false);
            }
        }
    }

    /**
     * Определяем на экране ли интересующие нас корабли.
     */
    private boolean isOnScreen(BattleShip player) {
        activity.getRenderer().projectOnScreen(player.readX() * scale,
                -(player.readY() * scale), 0.0F, projected);
        // The two sign flips cancel, so screenPos.y ends up equal to the projected y.
        projected[1] = -projected[1];
        screenPos.set(projected[0], -projected[1]);
        // A point counts as on screen only when it lies strictly between minus and plus the GL
        // width and height. With a width of 1.5, x = 1.4 passes and x = 1.5 fails.
        return (-GLSettings.getGLWidth() < screenPos.getX())
                && (GLSettings.getGLWidth() > screenPos.getX())
                && (-GLSettings.getGLHeight() < screenPos.getY())
                && (GLSettings.getGLHeight() > screenPos.getY());
    }

    private float scale;

    private BattleShip target;

    private float[] projected = new float[3];

    private Vector2d screenPos = new Vector2d();

    private boolean active = true;

    private final Activity3D activity;
}
