/*
 * Applies a page of friends on the UI thread. It merges the page into the shared friends
 * container, appends the filtered entries to the owner's list view, clears the tag on the button
 * for the answered request type, and shows an empty-state message when a first page comes back
 * empty.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainer;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsUtils;

class FriendsUpdateTask implements Runnable {

    final FriendsCallback callback;
    final FriendsContainerResponse response;

    FriendsUpdateTask(FriendsCallback callback, FriendsContainerResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        FriendsContainer container = response.getFriendsContainer();

        // With a null container there is nothing to apply, so the list, the button tags and the
        // empty text are all left as they were.
        if (container != null) {
            // The first page stored becomes the shared container, and later pages add their
            // friends to its list. For example, a page of 20 followed by 20 more leaves 40 in the
            // shared list.
            if (FriendsUtils.getFriendsContainer() != null) {
                FriendsUtils.getFriendsContainer().getListFriends().addAll(container.getListFriends());
            } else {
                FriendsUtils.setFriendsContainer(container);
            }
            // The total count comes from the response, while the items appended are only those
            // that owner.filterFriends keeps for the response's request type.
            callback.owner.friendsListView.appendItems(response.getFriendsContainer().getAllFriendsCount(),
                    callback.owner.filterFriends(response.getFriendsContainer().getFriendsRequestType(), container.getListFriends()));
            // The tag is cleared only on the button for the answered type. GET_FRIENDS_ONLINE and
            // CHAT_ONLINE have no button here and fall through to default.
            switch (response.getFriendsContainer().getFriendsRequestType()) {
                case SEARCH_FRIENDS:
                    callback.owner.findFriendsButton.setTag(null);
                    break;
                case GET_FRIENDS_MY:
                    callback.owner.myFriendsButton.setTag(null);
                    break;
                case GET_FRIENDS_REQUESTS:
                    callback.owner.requestFriendButton.setTag(null);
                    break;
                default:
                    break;
            }
            // The empty text appears only when the first page (offset 0) has no friends. Its
            // message is picked from the owner's current request type, not from the type in the
            // response.
            if (container.getListFriends().isEmpty() && callback.offset == 0) {
                switch (callback.owner.friendsRequestType) {
                    case SEARCH_FRIENDS:
                        callback.owner.friendsEmptyText.setText(callback.owner.resources.getString(R.string.users_search_empty));
                        break;
                    case GET_FRIENDS_MY:
                        callback.owner.friendsEmptyText.setText(callback.owner.resources.getString(R.string.friends_my_empty));
                        break;
                    case GET_FRIENDS_REQUESTS:
                        callback.owner.friendsEmptyText.setText(callback.owner.resources.getString(R.string.friends_request_empty));
                        break;
                    case GET_FRIENDS_ONLINE:
                        callback.owner.friendsEmptyText.setText(callback.owner.resources.getString(R.string.friends_online_empty));
                        break;
                    case CHAT_ONLINE:
                        callback.owner.friendsEmptyText.setText(callback.owner.resources.getString(R.string.no_users_in_chat));
                        break;
                }
                callback.owner.friendsEmptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
