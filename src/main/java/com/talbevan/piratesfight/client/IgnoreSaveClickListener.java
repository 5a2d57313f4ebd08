/*
 * Save handler for the ignore dialog. It copies the selected state of three check views and the
 * login into an IgnoreItem and sends it through ForumActivity.sendIgnore. It then closes the
 * dialog.
 */
package com.talbevan.piratesfight.client;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.logger.Logger;

class IgnoreSaveClickListener implements View.OnClickListener {

    final ForumActivity activity;
    final IgnoreItem item;
    final long clientId;
    final View privateCheck;
    final View forumCheck;
    final View battleCheck;
    final String login;
    final Dialog dialog;

    IgnoreSaveClickListener(ForumActivity activity, IgnoreItem item, long clientId, View privateCheck, View forumCheck, View battleCheck, String login, Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.clientId = clientId;
        this.privateCheck = privateCheck;
        this.forumCheck = forumCheck;
        this.battleCheck = battleCheck;
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no existing item, a new one is built for clientId. Otherwise the given item is
        // changed in place and keeps its existing ignored client id.
        if (item == null) {
            IgnoreItem item = new IgnoreItem();
            item.setIgnoreClientID(clientId);
            // Each option is read from the view's selected state, which is what the toggle click
            // listeners flip, not from a checked state.
            item.setPrivateMessage(privateCheck.isSelected());
            item.setForumMessage(forumCheck.isSelected());
            item.setBattleMessage(this.battleCheck.isSelected());
            item.setLogin(login);
            activity.sendIgnore(item);
        } else {
            item.setPrivateMessage(privateCheck.isSelected());
            item.setForumMessage(forumCheck.isSelected());
            item.setBattleMessage(this.battleCheck.isSelected());
            item.setLogin(login);
            activity.sendIgnore(item);
        }
        // The dialog closes only after sending. A failure to close is logged rather than thrown.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }

}
