/*
 * Builds a market: URI from the package name in the shared Spring constants and starts it as a
 * view intent from the owning activity.
 */
package com.talbevan.piratesfight.client;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.logger.Logger;

/**
 * Opens the game's store page from the wrong-version dialog, so the player can update.
 */
class StoreLinkListener implements View.OnClickListener {

    final StartActivity activity;

    StoreLinkListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id=" + Spring.getInstance().getConst().getMarketPackage()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("store link", e);
        }
    }
}
