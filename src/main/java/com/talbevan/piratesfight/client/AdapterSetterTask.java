/*
 * Runnable that attaches the activity's list adapter to its list view; the adapter field is read
 * when run, not when constructed.
 */
package com.talbevan.piratesfight.client;

class AdapterSetterTask implements Runnable{
    final Activity3D activity;

    AdapterSetterTask(Activity3D activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView
                .setAdapter(activity.listAdapter);
    }
}
