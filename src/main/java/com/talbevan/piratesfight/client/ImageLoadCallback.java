package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.bean.ErrorResponse;

/**
 * Receives the bytes of a downloaded avatar and hands them to the app, which stores the file and
 * shows it in the view.
 */
class ImageLoadCallback implements ResponseCallback {

    final PiratesFightApp app;
    final long id;
    final View view;
    final Activity activity;
    final String sizeAvatar;

    ImageLoadCallback(PiratesFightApp app, long id, View view, Activity activity, String sizeAvatar) {
        this.app = app;
        this.id = id;
        this.view = view;
        this.activity = activity;
        this.sizeAvatar = sizeAvatar;
    }

    @Override
    public void onResponse(Object obj) {
        app.saveAvatar((byte[]) obj, id, view, activity, sizeAvatar);
    }

    /**
     * A player without an avatar has no file on the server, so the placeholder simply stays.
     */
    @Override
    public void onError(ErrorResponse error) {
    }
}
