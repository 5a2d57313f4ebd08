/*
 * Launches the device camera so the captured photo is written to the profile's avatar image path.
 */
package com.talbevan.piratesfight.client.social;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;

class CameraClickListener implements View.OnClickListener {

	final ProfileTab owner;

	CameraClickListener(ProfileTab owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			// The path is kept in owner.title as well as being used to build the output Uri.
			owner.title = owner.getAvatarImagePath();
			Uri output = Uri.fromFile(new File(owner.title));
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			// Request code 0 is the code the activity gets back in its result callback.
			owner.activity.startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			Log.i("##CAMERA##", "Camera not found");
		}
	}
}
