/*
 * Builds a chat bubble on the stage: a textured background hung from its top centre, with a white
 * text label as its child. The background grows once wrapped text gets taller than the stored
 * height.
 */
package com.talbevan.piratesfight.client.gui.chat;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.Interface;

public class ChatBubble {

	private Interface stage;
	private Rect2d background;
	private TextObject label;
	private String text;
	private float width;
	private float height;
	private float padding;
	
	public ChatBubble(Interface stage, float width, float height, float z, float y, float padding, float fontSize) {
		this.stage = stage;
		this.width = width;
		this.height = height;
		this.padding = padding;
		
		background = new Rect2d();
		background.setMode(FlatObject.FLAT);
		background.setTextureCoords(0, 0, 1, 1);
		background.setPickable(false);
		background.transformByParent(false);
		// The background starts padding taller than the stored height, which leaves room for the
		// label's downward offset of padding.
		background.setSize(width, height + padding);
		background.setBasePoint(0.5f, 1.0f);
		background.setPosition(0, -y, -2.0f);
		background.setTexture("battle/chat_text_location.png");
		stage.addChild(background);
		
		label = new TextObject();
		label.setFont("arial.ttf");
		label.setColor(1, 1, 1, 1);
		label.setMode(FlatObject.FLAT);
		label.setPickable(false);
		label.setPosition(0, -padding, z);
		label.setSize(fontSize);
		label.setBasePoint(0.5f, 1.0f);
		// Lines wrap at 90% of the GL viewport width, whatever the bubble's own width.
		label.setMaxLineWidth(0.9f * GLSettings.getGLWidth());
		background.addChild(label);
	}
	
	public void setText(String text) {
		this.text = text;
		label.setText(text);
	}
	
	public void setVisible(boolean visible) {
		background.setVisible(visible);
	}
	
	public String getText() {
		return text;
	}

	/**
	 * Only ever grows, and never shrinks for shorter text. When the label exceeds height, height
	 * becomes label + padding + 0.01, and the background is resized. For example, label 0.3 with
	 * padding 0.05 gives 0.36.
	 */
	public void updateHeight() {
		if(label.getHeight() > height) {
			height = label.getHeight() + padding + 0.01f;
			background.setSize(width, height);
		}
	}

}
