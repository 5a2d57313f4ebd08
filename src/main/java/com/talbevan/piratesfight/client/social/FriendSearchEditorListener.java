/*
 * Handles the editor action on the friend search box. It reads and trims the typed login and shows
 * a notice for queries under three characters. Otherwise it hides the keyboard, clears the tab
 * selection and asks the fragment to load search results. The box is cleared in both cases.
 */
package com.talbevan.piratesfight.client.social;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class FriendSearchEditorListener implements TextView.OnEditorActionListener {
    final RatingFragment fragment;

    FriendSearchEditorListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // A null key event skips everything, and so does another friends tab whose tag marks a
        // load in progress.
        if (keyEvent!=null && fragment.requestFriendButton.getTag()==null && fragment.myFriendsButton.getTag()==null && fragment.ignoreListButton.getTag()==null) {
            fragment.friendSearchLogin=fragment.friendsSearchEdit.getText().toString().trim();
            // Example: "ab" has length 2 and only shows the short-search notice, while "abc"
            // passes and starts a search.
            if (fragment.friendSearchLogin.length()<3) {
                fragment.activity.runOnUiThread(new ShortSearchRunnable(this));
            } else {
                fragment.findFriendsButton.setTag("loading");
                fragment.friendsRequestType = FriendsRequestType.SEARCH_FRIENDS;
                FriendsUtils.setFriendsContainer(null);
                InputMethodManager inputManager=(InputMethodManager)fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(fragment.friendsSearchEdit.getWindowToken(),0);
                fragment.myFriendsButton.setSelected(false);
                fragment.requestFriendButton.setSelected(false);
                fragment.ignoreListButton.setSelected(false);
                fragment.showFriendsList();
            }
            fragment.friendsSearchEdit.setText(null);
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
