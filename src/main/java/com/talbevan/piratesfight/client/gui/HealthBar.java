/*
 * Panel that shows health as a cropped fill texture with "value / max" text, and shows fading
 * popups for damage, heals and icon messages. Popups are kept in two lists: obtainTextPopup and
 * obtainIconPopup reuse a finished one or else create one and attach it. update must be called
 * every frame to move and fade them. The bar starts hidden.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.glsettings.GLSettings;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.layout.GroupLayout;
import com.talbevan.piratesfight.client.gui.layout.Layout;

import java.util.ArrayList;
import java.util.List;

public class HealthBar extends Panel {

	private static final Color2 DAMAGE_COLOR = new Color2(0.5333f, 0.0941f, 0.0941f, 1);
	private static final Color2 HEAL_COLOR = new Color2(0.9686f, 0.7400f, 0.0901f, 1);
	private static final Vector2d DAMAGE_DRIFT = new Vector2d(-0.3f, 0f);
	private static final Vector2d HEAL_DRIFT = new Vector2d(0.3f, 0f);

	/**
	 * Damage popups start at the bar's left edge and drift left; heal popups and icon messages
	 * start at the right edge and drift right.
	 */
	private static final Vector2d DAMAGE_START = new Vector2d(-GuiConstants.panelWidth / 2, 0f);
	private static final Vector2d HEAL_START = new Vector2d(GuiConstants.panelWidth / 2, 0f);

	private List textPopups = new ArrayList();
	private List iconPopups = new ArrayList();

	protected ImageWidget fillBar;
	private TextLabel healthText;

	public HealthBar() {
		super("battle/health_bar_new.png", 0, GLSettings.getGLHeight() - 0.3f - 0.075f,
				GuiConstants.panelWidth, 0.05f, false, 5, Anchor.CENTER);

		// The fill spans the full panel width from its left edge, and with the LEFT_DOWN anchor
		// and a y of -0.025 it is centred on the 0.05-high panel.
		fillBar = new ImageWidget("battle/health_new.png",
				-GuiConstants.panelWidth / 2,
				-0.025f,
				GuiConstants.panelWidth,
				0.05f,
				true,
				0,
				Anchor.LEFT_DOWN);

		GroupLayout content = new GroupLayout(-getWidth() * 0.5f, -getHeight() * 0.5f, getWidth(), getHeight(), true,
				1, Anchor.LEFT_DOWN, Layout.centerHorizontal, Layout.centerVertical);

		healthText = new TextLabel(0, 0, "", "comic.ttf", 0.06f, GuiConstants.colorBorder, true, 50, Anchor.CENTER);

		healthText.getEvents().getRoot().setPaddingY(0.02f).setPaddingX(0.015f);

		setVisible2(false);

		verticalSpan(fillBar);
		content.verticalSpan(healthText);
		verticalSpan(content);
	}

	public void update(float deltaT) {
		for (int i = 0; i < textPopups.size(); i++) {
			TextPopup popup = (TextPopup) textPopups.get(i);
			// deltaT is scaled by 0.001 against the popups' duration of 1.0: a deltaT of 16 takes
			// 0.016 off, so a popup lasts until the deltaT values add up to 1000.
			popup.update(deltaT * 0.001f);
		}
		for (int i = 0; i < iconPopups.size(); i++) {
			IconPopup iconPopup = (IconPopup) iconPopups.get(i);
			iconPopup.update(deltaT * 0.001f);
		}
	}

	public void setHealth(int value, int max) {
		// Shows a window of the fill texture that is always 0.5 wide and slides with x =
		// value/max: x=1 shows u 0..0.5, x=0.5 shows 0.25..0.75, and x=0 shows 0.5..1. A max of 0
		// makes x infinite or NaN.
		float x = (float) value / max;
		fillBar.setTextureCoords(0.5f - x / 2 + 0.0f,
				0.0f,
				0.5f - x / 2 + 0.5f,
				1.0f);
		healthText.setText(value + " / " + max);
	}

	public void showDamage(int damage) {
		TextPopup popup = obtainTextPopup();
		popup.start(1.0f, DAMAGE_DRIFT, DAMAGE_START, DAMAGE_COLOR, Integer.toString(damage));
	}

	public void showHeal(int heal) {
		TextPopup popup = obtainTextPopup();
		popup.start(1.0f, HEAL_DRIFT, HEAL_START, HEAL_COLOR, Integer.toString(heal));
	}

	public void showMessage(String message) {
		IconPopup iconPopup = obtainIconPopup();
		// The message is used as the icon's texture name, and the popup reuses the heal drift,
		// start point and colour.
		iconPopup.start(1.0f, HEAL_DRIFT, HEAL_START, HEAL_COLOR, message);
	}

	private TextPopup obtainTextPopup() {
		for (int i = 0; i < textPopups.size(); i++) {
			TextPopup popup = (TextPopup) textPopups.get(i);
			if (popup.isFinished()) {
				return popup;
			}
		}
		TextPopup popup = new TextPopup(this);
		textPopups.add(popup);
		verticalSpan(popup.getLabel());
		return popup;
	}

	private IconPopup obtainIconPopup() {
		for (int i = 0; i < iconPopups.size(); i++) {
			IconPopup iconPopup = (IconPopup) iconPopups.get(i);
			if (iconPopup.isFinished()) {
				return iconPopup;
			}
		}
		IconPopup iconPopup = new IconPopup(this);
		iconPopups.add(iconPopup);
		verticalSpan(iconPopup.getIcon());
		return iconPopup;
	}
}
