/*
 * Picks an EGL configuration for an OpenGL ES 2 surface from the requested channel, depth and
 * stencil sizes. chooseConfig queries EGL twice, once to count matches and once to fetch them. It
 * logs every match, then selectConfig keeps the first one whose alpha presence matches the flag
 * and falls back to the first match otherwise. configString formats a config's attributes for the
 * logs.
 */
package com.rensabex.gles20.activity;

import android.opengl.GLSurfaceView.EGLConfigChooser;
import android.util.Log;

import com.talbevan.piratesfight.client.bean.LevelType;
import com.talbevan.piratesfight.client.logger.Logger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements EGLConfigChooser {
	
	private static final boolean DEBUG = true;
	
	/**
	 * These constants are the odd indices of config, the value slots after each attribute key. For
	 * example, config[1] holds the value for EGL_RED_SIZE and config[11] the value for
	 * EGL_STENCIL_SIZE.
	 */
	private static final int	V_RED 					= 1;
	private static final int	V_GREEN 				= 3;
	private static final int	V_BLUE					= 5;
	private static final int	V_ALPHA 				= 7;
	private static final int	V_DEPTH 				= 9;
	private static final int	V_STENCIL 				= 11;
	
	private static final int 	EGL_OPENGL_ES2_BIT 		= 0x0004;
	
	/**
	 * A key/value attribute list that EGL reads until EGL_NONE. The renderable-type pair limits
	 * the results to ES 2 configs, and the constructor overwrites only the six zero values.
	 */
	private int []	config 		= {
			EGL10.EGL_RED_SIZE, 0, 
			EGL10.EGL_GREEN_SIZE, 0, 
			EGL10.EGL_BLUE_SIZE, 0, 
			EGL10.EGL_ALPHA_SIZE, 0, 
			EGL10.EGL_DEPTH_SIZE, 0, 
			EGL10.EGL_STENCIL_SIZE, 0, 
			
			EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
			EGL10.EGL_NONE
	};
	
	/**
	 * When true, the chooser wants a config with a nonzero alpha size. When false, it wants one
	 * with zero alpha.
	 */
	private boolean selectAlpha;

	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil, boolean s_alpha) {

		config[V_RED] = r;
		config[V_GREEN] = g;
		config[V_BLUE] = b;
		config[V_ALPHA] = a;
		config[V_DEPTH] = depth;
		config[V_STENCIL] = stencil;

		selectAlpha = s_alpha;
	}
	
	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // The first call passes a null array only to learn the count. A count of zero or less
        // throws before the array is allocated, so selectConfig always gets a non-empty array.
        int[] num_config = new int[1];
		egl.eglChooseConfig(display, config, null, 0, num_config);
        
        if(num_config[0] <= 0){
        	throw new IllegalArgumentException("No configs match configSpec");
        }
        
        EGLConfig[] configs = new EGLConfig[num_config[0]];
        egl.eglChooseConfig(display, config, configs, num_config[0], num_config);
        
        if (DEBUG){
        	printConfigs(egl, display, configs);
        }
        
        EGLConfig c = selectConfig(egl, display, configs);
        Log.i("GLES2", "EGL configuration:");
        Log.i("GLES2", configString(egl, display, c, -1));
		return c;
	}
	
	private EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs){
		int[] value = new int[1];
		
		for(int i = 0; i < configs.length; i++){
			egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_ALPHA_SIZE, value);
			
			// This parses as (value[0] > 0) == selectAlpha. For example, with selectAlpha false
			// and alpha sizes [8, 0], the first config fails and the second is returned.
			if(value[0] > 0 == selectAlpha){
				return configs[i];
			}
		}

		// nothing selected, fall back to the first config
		EGLConfig config = configs[0];
		// The fallback is logged as a warning together with the chosen config's attributes.
		Logger.info(configString(egl, display, config, -1)
				+ ", selectAlpha " + selectAlpha, LevelType.WARNING);

		return config;
	}
	
	private void printConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs){
		int num_config = configs.length;        
        Log.i("GLES2", String.format("%d configurations:", num_config));
        for(int i = 0; i < num_config; i++){
        	Log.i("GLES2", configString(egl, display, configs[i], i));
        }
	}
	
	private String configString(EGL10 egl, EGLDisplay display, EGLConfig conf, int index){
    	// This array is parallel to attr_name and read at the same index, so both must keep the
    	// same length and order.
    	int[] 		attributes = {
    			EGL10.EGL_BUFFER_SIZE,
    			EGL10.EGL_ALPHA_SIZE,
    			EGL10.EGL_BLUE_SIZE,
    			EGL10.EGL_GREEN_SIZE,
    			EGL10.EGL_RED_SIZE,
    			EGL10.EGL_DEPTH_SIZE,
    			EGL10.EGL_STENCIL_SIZE, 
    			12338,
    			12337
    			
    	};
    	
    	String[]	attr_name = {
    			"BUFFER_SIZE",
    			"ALPHA_SIZE",
    			"BLUE_SIZE",
    			"GREEN_SIZE",
    			"RED_SIZE",
    			"DEPTH_SIZE",
    			"STENCIL_SIZE",
    			"SAMPLE_BUFFERS",
    			"SAMPLES"
    	};
    	
    	int[]		value = new int[1];
    	StringBuffer str = new StringBuffer();
    	// An index of -1 leaves out the " conf N:" prefix; chooseConfig uses that form for the
    	// final choice.
    	if(index >= 0){
    		str.append(String.format(" conf %d:", index));
    	}
    	
    	for(int i = 0; i < attributes.length; i++){
    		int key = attributes[i];
    		String name = attr_name[i];
    		// A failed query adds nothing for that attribute, and the EGL error state is cleared
    		// before the next query.
    		if(egl.eglGetConfigAttrib(display, conf, key, value)){
    			str.append(String.format(" %s: %d |", name, value[0]));
    		} else {
    			// drain pending EGL errors
    			while(egl.eglGetError() != EGL10.EGL_SUCCESS);
    		}
    	}
    	
    	return str.toString();
    }
	
}
