/*
 * Handles the resource reply during startup. The returned resource name is kept on the activity,
 * stored as the app session key, and sent back in a resource list request together with the
 * supported texture formats and the app's version number. On error, the status text shows a
 * connection error and the stopped flag is set.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.resource.ResourceListRequest;
import com.talbevan.piratesfight.client.bean.resource.ResourceResponse;

class ResourceResponseHandler implements ResponseCallback {

    final StartActivity activity;

    ResourceResponseHandler(StartActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object obj) {
        handleResourceResponse((ResourceResponse) obj);
    }

    public void handleResourceResponse(ResourceResponse response) {
        ResourceListRequest request = new ResourceListRequest();
        activity.resourceFolder = response.getResource();
        PiratesFightApp.getInstance().setSessionKey(activity.resourceFolder);
        request.setResource(activity.resourceFolder);
        request.setTextureFormats(CheckActivity.getTextureCompression());

        request.setVersion(activity.getResources().getInteger(R.integer.version));
        activity.requestResourceList(request);
    }

    public void onError(ErrorResponse response) {
        activity.showStatusRes(R.string.error_connection);
        // Setting stopped lets ReconnectRunnable pick it up on its next tick and call reconnect.
        activity.stopped = true;
    }
}
