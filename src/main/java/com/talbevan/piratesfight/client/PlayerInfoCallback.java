/*
 * Handles the reply to an avatar file upload. The raw bytes are turned into a string and matched
 * to an OperationResult constant: OK starts a download of the big avatar into the profile layout,
 * while any other constant posts an upload-failed notification to the UI thread. Server errors
 * post their message and run the shared error action.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.currency.OperationResult;

class PlayerInfoCallback implements ResponseCallback {

    final TabsMainActivity activity;

    PlayerInfoCallback(TabsMainActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object obj) {
        handleUploadResponse((byte[]) obj);
    }

    public void handleUploadResponse(byte[] response) {
        String strResult = new String(response);
        // valueOf needs the text to match a constant name exactly; text that matches no constant
        // throws instead of reaching the default branch.
        switch (OperationResult.valueOf(strResult)) {
            case OK:
                activity.app.downloadAvatar(activity.serverTime, activity.clientDataController, activity, activity.profileContent.getAvatarLayout(), PiratesFightApp.avatarSuffixBig);
                break;
            default:
                activity.runOnUiThread(new FileUploadErrorRunnable(this));
                break;
        }
    }

    public void onError(ErrorResponse response) {
        activity.runOnUiThread(new FileUploadResponseErrorRunnable(this, response));
    }
}
