package com.talbevan.piratesfight.client;

import android.view.View;
import android.widget.ImageView;

import com.talbevan.core.SoftResources;

import java.io.File;

/**
 * Shows a stored avatar file: in the view itself when it is an ImageView, otherwise in its
 * avatar child, hiding the add icon as loadAvatar does.
 */
class SetAvatarTask implements Runnable {

    final PiratesFightApp app;
    final View view;
    final File file;

    SetAvatarTask(PiratesFightApp app, View view, File file) {
        this.app = app;
        this.view = view;
        this.file = file;
    }

    @Override
    public void run() {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(SoftResources.get(file.getAbsolutePath()));
        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
            if (imageView != null) {
                imageView.setImageDrawable(SoftResources.get(file.getAbsolutePath()));
            }
            View avatarAdd = view.findViewById(R.id.add_icon);
            if (avatarAdd != null) {
                avatarAdd.setVisibility(View.GONE);
            }
        }
    }
}
