/*
 * Startup activity that probes the GPU once and caches the result. Vendor, renderer and
 * texture-compression code live in static fields backed by the CheckActivity shared preferences,
 * and the static getters load them lazily. On create, a stored compression of -1 shows a
 * CheckGLSurface probe view; any other value opens the start screen at once. GCM registration is
 * attempted afterwards either way.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.rensabex.core.CheckGLSurface;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.logger.Logger;

public class CheckActivity extends Activity {

	private static final String COMPRESSION_NONE = "none";
	private static final String COMPRESSION_ETC = "ETC";
	private static final String COMPRESSION_ATC = "ATC";
	private static final String COMPRESSION_PVR = "PVR";
	private static final String COMPRESSION_EXT = "ETC+S3DC";
	/**
	 * Indexed by the stored compression code from 0 to 9; codes without a name map to an empty
	 * string.
	 */
	private static final String[] compressionNames = {
		COMPRESSION_NONE, COMPRESSION_ETC, "", COMPRESSION_ETC + "+" + COMPRESSION_ATC, 
		"", COMPRESSION_ETC + "+" + COMPRESSION_PVR, "", "", "", COMPRESSION_EXT
	};
	
	/**
	 * False until loadSettings reads the preferences or saveSettings writes them, which makes the
	 * getters load at most once per successful read.
	 */
	private static boolean settingsLoaded = false;
    private static String gpuVendor = "undefined";
    private static String gpuRenderer = "undefined";
    /**
     * -1 means no probe result has been saved, which makes onCreate show the probe view.
     */
    private static int textureCompression = -1;

    public void openStartScreen() {
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    /**
     * If the application instance isn't ready, the fields keep their values and settingsLoaded
     * stays false, so the next getter call tries again.
     */
    private static void loadSettings() {
    	Context context = PiratesFightApp.getInstance();
    	if(context == null) {
        	Logger.error("CheckActivity", "loadSettings: PiratesFightApp instance not ready");
    		return;
        }
        SharedPreferences prefs = context.getSharedPreferences("CheckActivity", Context.MODE_PRIVATE);
        gpuVendor = prefs.getString("gpu_vendor", "undefined");
        gpuRenderer = prefs.getString("gpu_renderer", "undefined");
        textureCompression = prefs.getInt("texture_compressions", -1);
        settingsLoaded = true;
    }

    /**
     * The fields change even when the application instance is missing; only saving is skipped, and
     * because settingsLoaded then stays false, a later getter may reload older stored values over
     * them.
     */
    public static void saveSettings(String vendor, String renderer, int compression) {
        gpuVendor = vendor;
        gpuRenderer = renderer;
        textureCompression = compression;
        Context context = PiratesFightApp.getInstance();
        if(context == null) {
        	Logger.error("CheckActivity", "saveSettings: PiratesFightApp instance not ready");
    		return;
    	}
    	SharedPreferences prefs = context.getSharedPreferences("CheckActivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gpu_vendor", gpuVendor);
        editor.putString("gpu_renderer", gpuRenderer);
        editor.putInt("texture_compressions", textureCompression);
        // commit writes synchronously before settingsLoaded is set.
        editor.commit();
        settingsLoaded = true;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        loadSettings();
        if (textureCompression == -1) {
            CheckGLSurface check = new CheckGLSurface(this);
            setContentView(check);
        } else {
            // openStartScreen finishes this activity, but onCreate still goes on into the GCM
            // setup below.
            openStartScreen();
        }
        
        // Any failure in the GCM checks or registration is logged and swallowed so startup
        // continues.
        try {
        	// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(this);
			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(this);
			final String regId = GCMRegistrar.getRegistrationId(this);
			if (regId.equals("")) {
				// Registers the application when it has no registration id yet.
				GCMRegistrar.register(this, Spring.getInstance().getConst().getGcmSenderId());
				
				GCMRegistrar.getRegistrationId(this);
			}
		} catch (Exception e) {
			Logger.error("Init GCM in CheckActivity", e, false);
		}
    }

    public static String getGpuRenderer() {
        if (!settingsLoaded){
        	loadSettings();
        }
        Log.i("info", "GPU renderer = " + gpuRenderer);
        return gpuRenderer;
    }

    public static int getTextureCompression() {
	    if (!settingsLoaded) {
        	loadSettings();
        }
	    // Codes outside 0 to 9 only log a warning; the raw value is returned either way.
	    if(textureCompression >= 0 && textureCompression <= 9) {
	    	Log.i("info", "texture compression = " + compressionNames[textureCompression]);
	    } else {
	    	Log.w("info", "unknown compression");
	    }
        return textureCompression;
    }
}
