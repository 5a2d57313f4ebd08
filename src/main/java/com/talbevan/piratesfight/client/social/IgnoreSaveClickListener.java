/*
 * Saves the ignore options chosen in a dialog. On click it copies the selected state of the
 * private, forum and battle check views into an IgnoreItem. It sends that item through the owner's
 * sendIgnore and then dismisses the dialog, logging any dismiss failure.
 */
package com.talbevan.piratesfight.client.social;

import android.app.Dialog;
import android.view.View;

import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.logger.Logger;

class IgnoreSaveClickListener implements View.OnClickListener {
    final TreeTabBase owner;
    final IgnoreItem item;
    /**
     * Read only when item is null, as the ignored client's id on the newly built entry.
     */
    final long clientId;
    final View privateCheck;
    final View forumCheck;
    final View battleCheck;
    final String login;
    final Dialog dialog;

    IgnoreSaveClickListener(TreeTabBase owner, IgnoreItem item, long clientId, View privateCheck, View forumCheck, View battleCheck, String login, Dialog dialog) {
        this.owner = owner;
        this.item = item;
        this.clientId = clientId;
        this.privateCheck = privateCheck;
        this.forumCheck = forumCheck;
        this.battleCheck = battleCheck;
        this.login = login;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null item means no entry exists yet, so a new one is built for clientId. Otherwise the
        // existing item is changed in place and resent with its own client id.
        if (item == null) {
            IgnoreItem ignoreItem = new IgnoreItem();
            ignoreItem.setIgnoreClientID(clientId);
            // The check views hold their ticked state in isSelected.
            ignoreItem.setPrivateMessage(privateCheck.isSelected());
            ignoreItem.setForumMessage(forumCheck.isSelected());
            ignoreItem.setBattleMessage(battleCheck.isSelected());
            ignoreItem.setLogin(login);
            owner.sendIgnore(ignoreItem);
        } else {
            item.setPrivateMessage(privateCheck.isSelected());
            item.setForumMessage(forumCheck.isSelected());
            item.setBattleMessage(battleCheck.isSelected());
            item.setLogin(login);
            owner.sendIgnore(item);
        }
        // The dialog closes as soon as the request is sent, without waiting for the response.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error("### dialog.dismiss()", e.getMessage());
        }
    }
}
