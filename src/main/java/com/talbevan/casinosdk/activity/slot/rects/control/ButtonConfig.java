/*
 * Bundles the settings Button reads: textures for each state, an optional image texture with its
 * Measure, the button's own Measure and an optional label. copy() gives a config whose measures
 * and textures can be changed without touching the source.
 */
package com.talbevan.casinosdk.activity.slot.rects.control;

import android.util.Log;

import com.talbevan.casinosdk.activity.component2d.ButtonTextures;
import com.talbevan.casinosdk.activity.slot.rects.Measure;

public class ButtonConfig implements Cloneable {

	private ButtonTextures buttonTextures;
	private String imageTextureSrc;
	private Measure imageMeasure;
	private Measure measure;
	private ButtonText buttonText;
	
	public ButtonTextures getButtonTextures() {
		return buttonTextures;
	}

	/**
	 * Setters return this for chaining, except setButtonText.
	 */
	public ButtonConfig setButtonTextures(ButtonTextures buttonTextures) {
		this.buttonTextures = buttonTextures;
		return this;
	}

	public String getImageTextureSrc() {
		return imageTextureSrc;
	}

	public ButtonConfig setImageTextureSrc(String imageTextureSrc) {
		this.imageTextureSrc = imageTextureSrc;
		return this;
	}

	public Measure getImageMeasure() {
		return imageMeasure;
	}

	public ButtonConfig setImageMeasure(Measure imageMeasure) {
		this.imageMeasure = imageMeasure;
		return this;
	}

	public Measure getMeasure() {
		return measure;
	}

	public ButtonConfig setMeasure(Measure measure) {
		this.measure = measure;
		return this;
	}

    public ButtonText getButtonText() {
        return buttonText;
    }

    public void setButtonText(ButtonText buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Starts from a field-for-field copy, then replaces the measure, the image measure and the
     * textures with their own copies. The ButtonText and the image path stay shared with the
     * source, and null fields stay null.
     */
    @Override
	protected Object clone() throws CloneNotSupportedException {
		ButtonConfig clone = (ButtonConfig) super.clone();
		if (measure != null) {
			clone.setMeasure(measure.copy());
		}
		if (buttonTextures != null) {
			clone.setButtonTextures(buttonTextures.copy());
		}
		if (imageMeasure != null) {
			clone.setImageMeasure(imageMeasure.copy());
		}
		return clone;
	}
	
	/**
	 * Returns null, after logging, only when clone() throws.
	 */
	public ButtonConfig copy() {
		ButtonConfig clone = null;
		try {
			clone = (ButtonConfig) this.clone();
		} catch (CloneNotSupportedException e) {
			Log.e("S2W", "Can't clone ButtonConfig");
		}
		return clone;
	}
	
}
