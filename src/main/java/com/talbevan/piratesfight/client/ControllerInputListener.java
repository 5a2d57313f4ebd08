/*
 * Turns gamepad input into actions on Activity3D. Key events are matched by code: they press the
 * start or select buttons or a magic icon, fire the player's broadside cannons, or release the
 * right joystick. Stick motion drives the on-screen joysticks through a two-state machine held in
 * activity.stickStates, so each stick's press, drag and release reach its joystick in that order.
 */
package com.talbevan.piratesfight.client;

import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.icons.MagicIcon;

class ControllerInputListener implements ControllerListener {
    ControllerInputListener(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        //Коды кнопок геймпада
        switch (event.getKeyCode()) {
            case 108:
                if (activity.startButton != null) {
                    // On action 0 the start button gets accepts, and on any other action it gets
                    // onSelect. A null start button is skipped.
                    if (event.getAction() == 0) {
                        activity.startButton.accepts(null);
                    } else {
                        activity.startButton.onSelect(null);
                    }
                }
                break;
            case 109:
                if (event.getAction() == 0) {
                    // selectButton is read without a null check, so it must exist before
                    // controller input arrives.
                    activity.selectButton.accepts(null);
                }
                break;
            case 102:
                // Firing requires a player ship, a world that is neither stopped nor paused, and
                // unlocked controls. This case fires BOARD_R and the next case fires BOARD_L.
                if (activity.playerShip != null && !activity.world.isStopped()
                        && !activity.world.isPaused() && !activity.controlsLocked) {
                    activity.playerShip.fireOfType(CannonType.BOARD_R);
                }
                break;
            case 103:
                if (activity.playerShip != null && !activity.world.isStopped()
                        && !activity.world.isPaused() && !activity.controlsLocked) {
                    activity.playerShip.fireOfType(CannonType.BOARD_L);
                }
                break;
            case 100:
                // Icons are chosen by list position: this case uses the second icon, so at least
                // two must exist. The cases for codes 99 and 97 use the first and third icons.
                if (!activity.magicIcons.isEmpty() && activity.magicIcons.size() > 1) {
                    if (event.getAction() == 0) {
                        ((MagicIcon) activity.magicIcons.get(1)).accepts(null);
                    }
                }
                break;
            case 99:
                if (!activity.magicIcons.isEmpty()) {
                    if (event.getAction() == 0) {
                        ((MagicIcon) activity.magicIcons.get(0)).accepts(null);
                    }
                }
                break;
            case 96:
                if (event.getAction() == 0) {
                    activity.rightJoystick.onSelect(null);
                }
                break;
            case 97:
                if (!activity.magicIcons.isEmpty() && activity.magicIcons.size() > 2) {
                    if (event.getAction() == 0) {
                        ((MagicIcon) activity.magicIcons.get(2)).accepts(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
        //Левый стик
        float x1 = event.getAxisValue(0);
        float y1 = event.getAxisValue(1);
        //Правый стик
        float x2 = event.getAxisValue(11);
        float y2 = event.getAxisValue(14);

        // A stick counts as deflected when either of its axes is nonzero. The first deflected
        // reading sets the state to ACTIVE and presses the joystick at the origin. Later readings
        // pass the current position in a LeftStickTrail.
        if (x1 != 0 || y1 != 0) {
            switch (activity.stickStates.leftState) {
                case INACTIVE:
                    activity.stickStates.leftState = TouchState.ACTIVE;
                    activity.leftJoystick.accepts(new PointerInfo(0, 0, 0, 0, 0));
                    break;
                case ACTIVE:
                    activity.leftJoystick.acceptsAll(new LeftStickTrail(this, event));
                    break;
            }
        } else if (x1 == 0 && y1 == 0) {
            switch (activity.stickStates.leftState) {
                case ACTIVE:
                    activity.leftJoystick.onSelect(null);
                    activity.stickStates.leftState = TouchState.INACTIVE;
                    break;
            }
        }

        // The right stick follows the same steps using axes 11 and 14 and RightStickTrail.
        if (x2 != 0 || y2 != 0) {
            switch (activity.stickStates.rightState) {
                case INACTIVE:
                    activity.stickStates.rightState = TouchState.ACTIVE;
                    activity.rightJoystick.accepts(new PointerInfo(0, 0, 0, 0, 0));
                    break;
                case ACTIVE:
                    activity.rightJoystick.acceptsAll(new RightStickTrail(this, event));
                    break;
            }
        } else if (x2 == 0 && y2 == 0) {
            switch (activity.stickStates.rightState) {
                case ACTIVE:
                    activity.rightJoystick.onSelect(null);
                    activity.stickStates.rightState = TouchState.INACTIVE;
                    break;
            }
        }
    }

    @Override
    public void onStateEvent(StateEvent event) {}

    private final Activity3D activity;
}
