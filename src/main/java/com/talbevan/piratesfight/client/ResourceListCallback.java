/*
 * Handles the server's resource list: it records the list on the start activity, scans the local
 * resources directory, deletes entries tied to leftover zip files, and passes the result of
 * syncResourceList to prepareDownload.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;
import com.talbevan.piratesfight.client.bean.resource.ResourceFile;
import com.talbevan.piratesfight.client.bean.resource.ResourceListResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class ResourceListCallback implements ResponseCallback {

    final StartActivity activity;

    ResourceListCallback(StartActivity startActivity) {
        activity = startActivity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResourceList((ResourceListResponse) obj);
    }

    public void handleResourceList(ResourceListResponse response) {
        // A new ArrayList copy is stored, so changes on the activity side leave the response's own
        // list alone.
        activity.serverResourceList = new ArrayList(response.getResourceList());
        activity.fileList = FileUtils.listArray(FileUtils.createExternalDir(activity, "resources").toString());
        Iterator it = activity.fileList.iterator();
        while (it.hasNext()) {
            ResourceFile file = (ResourceFile) it.next();
            // Leftover archives are deleted under the path built from FileUtils.nameFile of the
            // name, but their entries stay in fileList for the comparison below.
            if (FileUtils.getFileExtention(file.getName()).equals("zip")) {
                FileUtils.delete(new File(FileUtils.createExternalDir(activity, "resources").toString() + "/" + FileUtils.nameFile(file.getName())));
            }
        }
        ArrayList pendingFiles = activity.syncResourceList(activity.fileList, activity.serverResourceList);
        activity.prepareDownload(pendingFiles);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // A failed list request shows a connection error and stops without downloading anything.
        activity.showStatusRes(R.string.error_connection);
        activity.stopped = true;
    }
}
