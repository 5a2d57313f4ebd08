/*
 * Tracks which ship is selected, driven by user, server and game-logic events. The events pass
 * through a state machine of three handler chains: idle, selected (user-chosen) and server
 * (server-chosen). Each public entry point fills one of five reused event objects and routes it.
 * The rules test the event against selectedId, connected and the ship registry, then call
 * selectShip or deselectShip, which update the ShipCannon target and notify the listener. The
 * entry points are synchronized, so the shared events and state are never routed concurrently.
 */
package com.talbevan.selection;

import com.talbevan.engine.GameEngine;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Router;

public class SelectionController {

    /**
     * Reused between calls, with only the target id changing. Each route must finish before the
     * next call, which the synchronized entry points ensure.
     */
    private SelectionEvent userSelectEvent = new SelectionEvent(Action.SELECT, Origin.USER);
    private SelectionEvent userDeselectEvent = new SelectionEvent(Action.DESELECT, Origin.USER);

    private SelectionEvent serverSelectEvent = new SelectionEvent(Action.SELECT, Origin.SERVER);
    private SelectionEvent serverDeselectEvent = new SelectionEvent(Action.DESELECT, Origin.SERVER);

    private SelectionEvent logicDeselectEvent = new SelectionEvent(Action.DESELECT, Origin.LOGIC);

    /**
     * 0 means nothing is selected; deselectShip resets it to 0.
     */
    long selectedId;
    /**
     * Must be set through setWorld before any event is routed, because rules and
     * selectShip/deselectShip call it.
     */
    ShipCannon world;
    private SelectionListener listener;
    private GameEngine registry;

    private HandlerChain idleState;
    private HandlerChain selectedState;
    private HandlerChain serverState;

    boolean connected;
    private Router stateMachine;


    public synchronized void onServerSelect(long targetId) {
        serverSelectEvent.setTargetId(targetId);
        stateMachine.route(serverSelectEvent);
    }

    public synchronized void onServerDeselect() {
        stateMachine.route(serverDeselectEvent);
    }

    public synchronized void onUserSelect(long targetId) {
        userSelectEvent.setTargetId(targetId);
        stateMachine.route(userSelectEvent);
    }

    public synchronized void onUserDeselect() {
        stateMachine.route(userDeselectEvent);
    }

    public synchronized void onLogicDeselect() {
        // Routes only when the selected id no longer resolves in the registry, including when
        // nothing is selected (id 0 is looked up).
        if (registry.getObjectById(selectedId) == null) {
            stateMachine.route(logicDeselectEvent);
        }
    }


    public SelectionController(GameEngine registry) {
        this.registry = registry;

        idleState = new HandlerChain();
        selectedState = new HandlerChain();
        serverState = new HandlerChain();

        // each rule handles a matching event and moves the machine to the state it was built with
        idleState.addHandler(new SelectEnemyRule(this, selectedState));

        selectedState.addHandler(new SwitchFromUserRule(this, selectedState));
        selectedState.addHandler(new KeepSelectionRule(this, idleState));
        selectedState.addHandler(new ClearUserStateRule(this, idleState));
        selectedState.addHandler(new LogicDeselectRule(this, idleState));

        idleState.addHandler(new ServerSelectRule(this, serverState));
        serverState.addHandler(new ServerSwitchRule(this, serverState));
        serverState.addHandler(new ServerDeselectRule(this, idleState));
        serverState.addHandler(new ServerLogicDeselectRule(this, idleState));
        serverState.addHandler(new UserDeselectRule(this, idleState));
        serverState.addHandler(new ReselectSameRule(this, selectedState));
        serverState.addHandler(new SwitchSelectionRule(this, selectedState));

        stateMachine = new Router();
        // The machine starts in the idle state.
        stateMachine.setResult(idleState);
    }


    final BattleShip findShip(long targetId) {
        return registry.getObjectById(targetId);
    }

    /**
     * Stores the id even when no ship is found. The ShipCannon then gets null and the listener is
     * skipped.
     */
    final void selectShip(long targetId) {
        selectedId = targetId;
        BattleShip object = registry.getObjectById(targetId);
        world.setTarget(object);
        if (listener != null && object != null) {
            listener.onSelect(object);
        }
    }

    /**
     * Saves the old id before clearing it, so the listener still receives the ship just released,
     * or null if it has left the registry.
     */
    final void deselectShip() {
        long deselectedId = selectedId;
        selectedId = 0;
        world.setTarget((BattleShip) null);
        if (listener != null) {
            listener.onDeselect(registry.getObjectById(deselectedId));
        }
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setWorld(ShipCannon world) {
        this.world = world;
    }

    /**
     * Reports an id only in the selected state. After a server select of 7 this returns null;
     * after a user select of 7 it returns 7.
     */
    public synchronized Long getSelectedId() {
        return stateMachine.getResult() == selectedState && selectedId != 0 ? selectedId : null;
    }
}
