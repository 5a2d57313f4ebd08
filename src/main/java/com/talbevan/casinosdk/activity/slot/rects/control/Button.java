/*
 * Turns a pickable flat rectangle into a touch button. The constructor sizes and places it from
 * ButtonConfig's Measure, sets the base texture, and optionally adds an image child and a centered
 * text label. setButtonListener registers a ButtonControl with the Interface, and its callback
 * turns touch events into texture swaps and ButtonListener calls. The enable and pressed flags are
 * shared by that callback, setEnable and setPressed, which together choose among the base, touched
 * and disable textures.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

import android.util.Log;
import android.view.MotionEvent;

import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.Interface;
import com.rensabex.input.TouchEventHandler;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class Button extends Rect2d {
	
	private ButtonConfig buttonConfig;
	private Interface anInterface;
	private TextObject buttonTextObject;
	
	/**
	 * While this is false the touch callback drops every event, so listeners get nothing and the
	 * look stays as setEnable left it.
	 */
	boolean enable = true;

	public Button(Interface anInterface, ButtonConfig buttonConfig) {
		this.anInterface = anInterface;
		this.buttonConfig = buttonConfig;
		setPickable(true);

		setMode(FLAT);
		
		// The config's measure and button textures must both be set; an image texture also needs
		// an image measure.
		Measure m = buttonConfig.getMeasure();
		measure(m.getLeft(), m.getTop(), m.getRight(), m.getBottom(), m.getPositionZ());
		setTexture(buttonConfig.getButtonTextures().getBase());
		setPressed(false);
		
		String imageTextureSrc = buttonConfig.getImageTextureSrc();
		if (imageTextureSrc != null) {
			Rect2d imageObject = new Rect2d();
			imageObject.setTexture(imageTextureSrc);
			imageObject.setMode(FLAT);
			buttonConfig.getImageMeasure().measure(imageObject);
			
			addChild(imageObject);
		}
		ButtonText buttonText = buttonConfig.getButtonText();
		if (buttonText != null) {
			buttonTextObject = new TextObject();
			buttonTextObject.setMode(FLAT);
			buttonTextObject.setFont("arialbd.ttf");
			buttonTextObject.setSize(buttonText.getSize());
			buttonTextObject.setBasePoint(0.5f, 0.4f);
			// This comes after measure() because it reads the button's size; the label is anchored
			// at the center, slightly in front at z -0.1.
			buttonTextObject.setPosition(getWidth() * 0.5f, getHeight() * 0.5f, -0.1f);
			buttonTextObject.setText(buttonText.getText());
			
			addChild(buttonTextObject);
		}
	}
	
	/**
	 * Converts an edge-based box into a size and an origin. For example, left 0, top 40, right 60
	 * and bottom 0 give a 60×40 button whose bottom-left corner, the base point, is at (0, 0).
	 */
	protected void measure(float left, float top, float right, float bottom, float positionZ) {
		setWidth(right - left);
		setHeight(top - bottom);
		setBasePoint(0f, 0f);
		setPosition(left, bottom, positionZ);
	}

	/**
	 * Each call creates and registers another ButtonControl, so two calls give two callbacks per
	 * event.
	 */
	public void setButtonListener(final ButtonListener listener) {
		ButtonControl buttonControl = new ButtonControl();
		buttonControl.setCallback(new TouchEventHandler() {
			@Override
			public void onEvent(int pointerId, int tapCount, int motionEvent, float mx, float my) {
				Log.i("CSN/touch", "Button.onEvent");
				if (enable) {
					switch (motionEvent) {
						case MotionEvent.ACTION_DOWN:
							setPressed(true);
							listener.onTouchDown(pointerId, tapCount, mx, my);
							break;
						case MotionEvent.ACTION_MOVE:
							// mx and my are compared with 0 and the button's size, so they are
							// local coordinates. Dragging outside drops the pressed look and
							// coming back inside restores it, with no listener call either way.
							boolean pressed = !(mx < 0 || mx > getWidth() || my < 0 || my > getHeight());
							setPressed(pressed);
							break;
						case MotionEvent.ACTION_UP:
							// onTouchUp is reported wherever the finger ends, inside or outside
							// the button.
							setPressed(false);
							listener.onTouchUp(pointerId, tapCount, mx, my);
							break;
						case MotionEvent.ACTION_CANCEL:
							setPressed(false);
							listener.onTouchCancel(pointerId, tapCount, mx, my);
							break;
					}
				}
			}
		});
		buttonControl.setTarget(this);
		anInterface.addControl(buttonControl);
	}
	
	private boolean pressed;

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            setTexture(buttonConfig.getButtonTextures().getBase());
        } else {
            // Clearing pressed first matters: if the button was held, setPressed(false) would set
            // the base texture over the disable texture if it ran afterwards.
            setPressed(false);
            setTexture(buttonConfig.getButtonTextures().getDisable());
        }
    }
	
	final void setPressed(boolean isPressed) {
		// This acts only on a change, so repeated move events inside the button do not reset the
		// texture or color; while pressed the label is drawn at half opacity.
		if (this.pressed != isPressed) {
			this.pressed = isPressed;
			
			if (isPressed) {
				setTexture(buttonConfig.getButtonTextures().getTouched());
			} else {
				setTexture(buttonConfig.getButtonTextures().getBase());
			}
			if (buttonTextObject != null) {
				if (isPressed) {
					buttonTextObject.setColor(1, 1, 1, 0.5f);
				} else {
					buttonTextObject.setColor(1, 1, 1, 1);
				}
			}
		}
	}
	
}
