/*
 * Builds the views placed over the battle scene and stores them on Activity3D. These are the
 * abilities panel with its list and two close controls, the info panel views, the respawn dialog,
 * and the communication error overlay with its progress animation. It must run before
 * ShowMainLayoutRunnable adds these layouts and before the error runnables use them.
 */
package com.talbevan.piratesfight.client;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

class InflateAbilitiesRunnable implements Runnable {
    InflateAbilitiesRunnable(Activity3D activity, LayoutInflater layoutInflater) {
        this.activity = activity;
        this.inflater = layoutInflater;
    }

    @Override
    public void run() {
        // Inflating with a null parent leaves the view unattached. ShowMainLayoutRunnable later
        // adds it with full-screen layout parameters.
        activity.abilitiesLayout = ((LinearLayout) inflater.inflate(R.layout.abilitys, null));
        LinearLayout linearLayout = (LinearLayout) activity.abilitiesLayout.findViewById(R.id.lyBtnAbilitysClose);
        linearLayout.setOnClickListener(new CloseAbilitiesClickListener(this));
        activity.abilitiesListView = ((ListView) activity.abilitiesLayout.findViewById(R.id.listViewAbilitys));
        activity.abilitiesCloseButton = ((Button) activity.abilitiesLayout.findViewById(R.id.btnAbilitysClose));
        activity.abilitiesCloseButton.setOnClickListener(new CloseAbilitiesButtonListener(this));
        activity.infoPanel.buildViews();
        activity.respawnDialog.init();
        activity.communicationErrorLayout = ((LinearLayout) inflater.inflate(R.layout.layout_communication_error, null));
        View view = activity.communicationErrorLayout.findViewById(R.id.progress_bar);
        // The progress_bar background must be an AnimationDrawable, or this cast throws.
        activity.communicationProgress = ((AnimationDrawable) view.getBackground());
    }

    final Activity3D activity;

    final LayoutInflater inflater;
}
