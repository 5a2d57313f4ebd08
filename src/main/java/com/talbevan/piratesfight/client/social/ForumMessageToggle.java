/*
 * Flips the selected state of the forum-message check view in the ignore dialog. The same view is
 * also handed to the save listener.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ForumMessageToggle implements View.OnClickListener {
    private final TreeTabBase tab;
    private final View view;

    ForumMessageToggle(TreeTabBase tab, View view){
        this.tab = tab;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.setSelected(!this.view.isSelected());
    }
}
