/*
 * Builds a battle from hand-set parts so tests can call Activity3D's battle methods without a GL
 * surface. The constructor's order follows what each part takes: the scene exists before model()
 * adds meshes to it, the server clock before the engine and the damage label updater that take it,
 * and the engine before the player's ship, the shot handler and the selection controller built on
 * it. ship() adds another mesh to the same scene and returns what the engine's addObject returns.
 */
package com.talbevan.piratesfight.client;

import com.rensabex.core.Camera;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Scene;
import com.talbevan.aim.AimCameraController;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.engine.GameEngine;
import com.talbevan.physics.shadow.ShadowAttenuation;
import com.talbevan.piratesfight.client.battle.CritIconController;
import com.talbevan.piratesfight.client.battle.HitEffectController;
import com.talbevan.piratesfight.client.battle.ModuleIconController;
import com.talbevan.piratesfight.client.battle.ShotHandler;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.currency.ServerClock;
import com.talbevan.selection.SelectionController;

import java.util.ArrayList;

import org.robolectric.Robolectric;

/**
 * A battle without its GL surface, for Robolectric tests: the activity with a scene, the engine and
 * the player's ship (id 1, PLAYER side) wired as Activity3D wires it and registered in it. Other ships join through ship().
 */
public class BattleStage {

    public final Activity3D activity;
    /**
     * The same engine as activity.world; tests pass shots through it so they reach the activity's
     * queue.
     */
    public final GameEngine world;
    public final ShipCannon player;

    public BattleStage() {
        // get() without create() returns the activity before its lifecycle runs, so each field the
        // tests need is assigned here by hand.
        activity = Robolectric.buildActivity(Activity3D.class).get();
        activity.scene = new Scene();
        activity.wind = new ShadowAttenuation();
        activity.serverClock = new ServerClock();
        world = new GameEngine(activity, activity.serverClock);
        activity.world = world;
        activity.cameraController = new AimCameraController(activity, new ProjectedVolume(), new Camera(), 0.3f, 0f, 60f);
        activity.cannonSetup = new DamageLabelUpdater(activity, activity.serverClock);
        player = new ShipCannon(1, world, activity.scene, model(), 0, new ArrayList());
        player.setSide(GameSide.PLAYER);
        // playerShip is set before attachPlayerShip is called, and the ship is then registered
        // with the engine both as an object and as the player's ship.
        activity.playerShip = player;
        activity.attachPlayerShip();
        world.addObject(player);
        world.setPlayerShip(player);
        // the rest of what initGame builds before the session starts, without the GUI
        activity.shotHandler = new ShotHandler(world);
        activity.hitEffects = new HitEffectController(world);
        activity.moduleIcons = new ModuleIconController();
        activity.critIcons = new CritIconController();
        activity.selection = new SelectionController(world);
        // The selection controller is given the player's ship through setWorld.
        activity.selection.setWorld(player);
    }

    /**
     * Each call makes a new mesh and adds it to the scene, so no two ships share one.
     */
    private Mesh3d model() {
        Mesh3d model = new Mesh3d("models/ship.rw3");
        activity.scene.addChild(model);
        return model;
    }

    public BattleShip ship(int id, GameSide side) {
        // The side's ordinal goes into the constructor, and the side itself is also set on the
        // ship.
        BattleShip ship = new BattleShip(id, activity.scene, model(), side.ordinal(), new ArrayList());
        ship.setSide(side);
        return world.addObject(ship);
    }
}
