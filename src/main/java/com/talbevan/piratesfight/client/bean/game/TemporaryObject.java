/*
 * Shows a short-lived battle marker, such as floating damage or heal text, an award or drop icon,
 * or an explosion effect, at a ship or at stored coordinates. The serialized members carry id,
 * type, value, liveTime and position, while the scene state stays transient. Call createModel
 * first: it resolves the ship, copies its position and adds a model to the scene. tact then
 * animates that model each frame, fading it by a factor that falls from 1 toward 0 over liveTime.
 * removeModel detaches it and relies on the scene that createModel stored.
 */
package com.talbevan.piratesfight.client.bean.game;

import android.os.SystemClock;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.glfont.TextObject;
import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.engine.GameEngine;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.gui.Color2;

@Entity
public class TemporaryObject {

    /**
     * Set from elapsedRealtime at construction and never serialized; tact measures age with the
     * time field instead.
     */
    protected transient long startTime;

    @Member(id = 1, type = Long.class)
    protected Long id;

    @Member(id = 2, type = int.class)
    protected int x;

    @Member(id = 3, type = int.class)
    protected int y;

    @Member(id = 4, type = int.class)
    protected int z;

    /**
     * tact compares it with time * 1000, so it is in thousandths of the frameTime unit; with
     * frameTime in seconds, liveTime is milliseconds.
     */
    @Member(id = 5, type = long.class)
    protected long liveTime;

    @Member(id = 6, type = TemporaryType.class)
    protected TemporaryType type;

    @Member(id = 7, type = String.class)
    protected String value;

    @Member(id = 8, type = Long.class)
    protected Long idMovingObject;


    /**
     * The ship the marker is tied to, either passed to the constructor or looked up from id in
     * createModel.
     */
    private transient BattleShip movingObject;

    private transient Scene scene;

    private transient Object3d model;

    private transient Color2 baseColor;

    /**
     * Filled by getLabelPosition in createModel; its z sets half the starting height of MY_HITS,
     * HEALTH_MINUS and CRIT models.
     */
    private transient Vector3d temp = new Vector3d();

    /**
     * Sum of every frameTime passed to tact, which drives the fade and the drift.
     */
    private transient float time = 0;

    public TemporaryObject() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Only the id is known here; createModel resolves the ship through the engine.
     */
    public TemporaryObject(long id, long liveTime, TemporaryType type, String value) {
        this.startTime = SystemClock.elapsedRealtime();
        this.id = id;
        this.liveTime = liveTime;
        this.type = type;
        this.value = value;
    }

    /**
     * id stays null, so the engine lookup in createModel is skipped.
     */
    public TemporaryObject(BattleShip ship, long liveTime, TemporaryType type, String value) {
        this.startTime = SystemClock.elapsedRealtime();
        this.movingObject = ship;
        this.liveTime = liveTime;
        this.type = type;
        this.value = value;
    }

    /**
     * With neither a ship nor an id, x, y and z keep their serialized values.
     */
    public void createModel(GameEngine engine, Scene scene) {
        if (movingObject == null && id != null)
            movingObject = engine.getObjectById(id);
        if (movingObject != null) {
            // Axes are remapped: y stores node Z and z stores node -Y, so the -z used below gives
            // back node Y. For example, a node at (100, 5, 40) gives x=100, y=5, z=-40 and a model
            // at (100, 40, height); the int casts drop fractions.
            this.x = (int) movingObject.getNode().getPositionX();
            this.y = (int) movingObject.getNode().getPositionZ();
            this.z = (int) -movingObject.getNode().getPositionY();
            movingObject.getLabelPosition(temp);
        }

        this.scene = scene;

        // NONE, EXTRA_SPEED and EXTRA_DAMAGE have no case here and leave model null, as do the
        // icon cases when value is null, so tact and removeModel then do nothing.
        switch (type) {
            // Falls through to share the text setup; the checks inside put MY_HITS to the right
            // with base point 2 and HEALTH_MINUS to the left with -2.
            case MY_HITS:;
            case HEALTH_MINUS: {
                TextObject o = new TextObject();
                o.setPosition(x, -(float) z, temp.z * 0.5f);
                if (type == TemporaryType.HEALTH_MINUS) {
                    o.setBasePoint(-2, 0);
                } else {
                    o.setBasePoint(2, 0);
                }
                o.setText(value);
                o.setFont("comic.ttf");
                o.setSize(30);
                if (type == TemporaryType.HEALTH_MINUS) {
                    o.setColor(0.9686f, 0.7400f, 0.0901f, 1);
                    // Kept so tact can reapply the same RGB while scaling only the alpha.
                    baseColor = new Color2(0.9686f, 0.7400f, 0.0901f, 1);
                } else {
                    o.setColor(0.5333f, 0.0941f, 0.0941f, 1);
                    baseColor = new Color2(0.5333f, 0.0941f, 0.0941f, 1);
                }
                o.setMode(FlatObject.BILLBOARD);
                o.force2DObject(true);
                o.noZTest(true);
                scene.addChild(o);
                this.model = o;
                break;
            }
            case HEALTH_PLUS: {
                TextObject o = new TextObject();
                // Starts at a fixed height of 10 with a centred base point, unlike the damage
                // text, which uses the label height.
                o.setPosition(x, -(float) z, 10);
                o.setBasePoint(0.5f, 0);
                o.setText(value);
                o.setFont("comic.ttf");
                o.setSize(26.26f);
                o.setColor(0.1255f, 0.4078f, 0.1451f, 1);
                baseColor = new Color2(0.1255f, 0.4078f, 0.1451f, 1);
                o.setMode(FlatObject.BILLBOARD);
                o.force2DObject(true);
                o.noZTest(true);
                scene.addChild(o);
                this.model = o;
                break;
            }
            // value is a texture name here, as it is for DROP, MONEYPVP and CRIT; without it no
            // model is made.
            case AWARDS:
                if (value != null) {
                    Rect2d rect2d = new Rect2d();
                    rect2d.setTexture(value);
                    rect2d.setTextureCoords(0, 0, 1, 1);
                    rect2d.setSize(50, 50);
                    rect2d.setPosition(x, -(float) z, 50);
                    rect2d.setBasePoint(0.5f, 0);
                    rect2d.setMode(FlatObject.BILLBOARD);
                    scene.addChild(rect2d);
                    this.model = rect2d;
                }
                break;
            case DROP:
                if (value != null) {
                    Rect2d rect2d = new Rect2d();
                    rect2d.setTexture(value);
                    rect2d.setTextureCoords(0, 0, 1, 1);
                    rect2d.setSize(50, 50);
                    rect2d.setPosition(x, -(float) z, 50);
                    rect2d.setBasePoint(0.5f, 0);
                    rect2d.setMode(FlatObject.BILLBOARD);
                    scene.addChild(rect2d);
                    this.model = rect2d;
                }
                break;
            case MONEYPVP:
                if (value != null) {
                    Rect2d rect2d = new Rect2d();
                    rect2d.setTexture(value);
                    rect2d.setTextureCoords(0, 0, 1, 1);
                    rect2d.setSize(50, 50);
                    // Starts higher than AWARDS and DROP because tact lowers MONEYPVP instead of
                    // raising it.
                    rect2d.setPosition(x, -(float) z, 100);
                    rect2d.setBasePoint(0.5f, 0);
                    rect2d.setMode(FlatObject.BILLBOARD);
                    scene.addChild(rect2d);
                    this.model = rect2d;
                }
                break;
            case EXPLOSION: {
                Effect effect = new Effect(5);
                effect.setPosition(x, -(float) z, 50);
                scene.addChild(effect);
                model = effect;
                break;
            }
            case WATER_EXPLOSION: {
                Effect effect = new Effect(7);
                // Placed at height 0, where EXPLOSION uses 50.
                effect.setPosition(x, -(float) z, 0);
                scene.addChild(effect);
                model = effect;
                break;
            }
            case CRIT:
                if (value != null) {
                    Rect2d rect2d = new Rect2d();
                    rect2d.setTexture(value);
                    rect2d.setTextureCoords(0, 0, 1, 1);
                    rect2d.setSize(40, 40);
                    rect2d.setPosition(x, -(float) z, temp.z * 0.5f);
                    rect2d.setBasePoint(-2, 0);
                    rect2d.setMode(FlatObject.BILLBOARD);
                    rect2d.force2DObject(true);
                    rect2d.noZTest(true);
                    scene.addChild(rect2d);
                    this.model = rect2d;
                }
                break;
        }
    }

    /**
     * k = 1 - time*1000/liveTime; with liveTime 2000 and time 0.5, k = 1 - 500/2000 = 0.75,
     * reaching 0 at time 2. time is advanced before the null check, so it keeps counting even when
     * there is no model.
     */
    public void tact(float frameTime) {

        time += frameTime;
        float k = 1 - time * 1000 / liveTime;

        // no model is created when the texture value is missing
        if (model == null) {
            return;
        }

        switch (type) {
            case NONE:
                break;
            case HEALTH_PLUS:
                // Rises 50 units per unit of frameTime while the text and stroke alpha fade by k.
                model.setPositionZ(model.getPositionZ() + 50 * frameTime);
                ((TextObject) model).setColor(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), baseColor.getAlpha() * k);
                ((TextObject) model).setStrokeColor(0, 0, 0, k);
                break;
            case MY_HITS:;
            case HEALTH_MINUS: {
                // The base point moves outward as time grows: HEALTH_MINUS goes from -2 at time 0
                // to -4 at time 1, and MY_HITS goes from 2 to 4.
                if (type == TemporaryType.HEALTH_MINUS)
                    ((TextObject) model).setBasePoint(-2 * time - 2, 0);
                else
                    ((TextObject) model).setBasePoint(2 * time + 2, 0);
                ((TextObject) model).setColor(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), baseColor.getAlpha() * k);
                ((TextObject) model).setStrokeColor(0, 0, 0, k);
                break;
            }
            case EXPLOSION:
                break;
            case WATER_EXPLOSION:
                break;
            case AWARDS:
                model.setPositionZ(model.getPositionZ() + 50 * frameTime);
                break;
            case DROP:
                model.setPositionZ(model.getPositionZ() + 50 * frameTime);
                break;
            case MONEYPVP:
                // Follows the ship's current horizontal position and sinks 50 per unit of
                // frameTime, so from 100 it reaches 0 after time 2.
                if (movingObject != null) {
                    model.setPositionX(movingObject.getNode().getPositionX());
                    model.setPositionY(movingObject.getNode().getPositionY());
                }
                model.setPositionZ(model.getPositionZ() - 50 * frameTime);
                break;
            case EXTRA_SPEED:
                break;
            case EXTRA_DAMAGE:
                break;
            case CRIT:
                ((Rect2d) model).setBasePoint(-time - 2, 0);
                ((Rect2d) model).setColorMul(1, 1, 1, k);
                break;
        }
    }

    /**
     * Particle effects are left in the scene; scene is only set by createModel, so this must come
     * after it.
     */
    public void removeModel() {
        if (model != null && !(model instanceof ParticlesEffect)) {
            scene.removeChild(model);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public TemporaryType getType() {
        return type;
    }

    public void setType(TemporaryType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Also updates text already on screen, so counters can change while they are shown.
     */
    public void setValue(String value) {
        this.value = value;
        if (model != null && model instanceof TextObject) {
            ((TextObject) model).setText(value);
        }
    }

    public Long getIdMovingObject() {
        return idMovingObject;
    }

    public void setIdMovingObject(Long idMovingObject) {
        this.idMovingObject = idMovingObject;
    }

    public void setMovingObject(BattleShip movingObject) {
        this.movingObject = movingObject;
    }

    @Override
    public String toString() {
        // Also prints the transient ship, scene and model, which are null before createModel.
        return "TemporaryObject{" +
                "startTime=" + startTime +
                ", id=" + id +
                ", x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", liveTime=" + liveTime +
                ", type=" + type +
                ", value='" + value + '\'' +
                ", idMovingObject=" + idMovingObject +
                ", movingObject=" + movingObject +
                ", scene=" + scene +
                ", model=" + model +
                '}';
    }
}
