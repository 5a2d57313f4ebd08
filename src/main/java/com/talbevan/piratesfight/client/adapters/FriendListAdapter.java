/*
 * Binds friend rows for the list. Each row reuses a holder from its tag, gets a striped
 * background, an add or remove icon, an optional status pointer, the login and, for offline
 * friends, the last visit text. Icon, login and message taps each get a fresh listener that
 * reports the unit plus the tapped view to the callback.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.friends.Friend;

public class FriendListAdapter extends AbstractListAdapter {

    public FriendListAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {

        final LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Friend.FriendUnit element = (Friend.FriendUnit) getItem(position);
        FriendHolder friendHolder;

        // Views are inflated and looked up once; later binds take the holder from the tag.
        if (view == null) {
            view = vi.inflate(R.layout.row_friends, group, false);
            friendHolder = new FriendHolder();
            friendHolder.pointerView = (ImageView)view.findViewById(R.id.pointer);
            friendHolder.loginView = (TextView)view.findViewById(R.id.friends_login);
            friendHolder.friendIcon = (ImageView)view.findViewById(R.id.img_friend);
            friendHolder.lastVisitView = (TextView)view.findViewById(R.id.last_visit_date);
            friendHolder.messageIcon = (ImageView)view.findViewById(R.id.img_send_message);
            friendHolder.selected = false;
            friendHolder.rowView = view;
            view.setTag(friendHolder);
        } else {
            friendHolder = (FriendHolder)view.getTag();
        }

        if (position % 2 == 0) {
            view.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel));
        } else {
            view.setBackgroundDrawable(null);
        }

        // Friends show the delete icon, non-friends the add icon.
        if (element.isFriend()) {
            friendHolder.friendIcon.setImageDrawable(SoftResources.get(R.drawable.delete_icon));
        } else {
            friendHolder.friendIcon.setImageDrawable(SoftResources.get(R.drawable.add_icon));
        }

        // A new listener per bind keeps a recycled row from reporting its previous friend.
        friendHolder.friendIcon.setOnClickListener(new FriendFlagClickListener(this, element, friendHolder));

        String imgOnOff = element.getImgOnOff();

        // imgOnOff holds a drawable resource id as text; it must parse as an int or parseInt
        // throws, and null hides the pointer.
        if (imgOnOff != null) {
            friendHolder.pointerView.setImageDrawable(SoftResources.get(Integer.parseInt(imgOnOff)));
            friendHolder.pointerView.setVisibility(View.VISIBLE);
        } else {
            friendHolder.pointerView.setVisibility(View.GONE);
        }

        friendHolder.loginView.setText(element.getFriendsLogin());

        friendHolder.loginView.setOnClickListener(new FriendLoginClickListener(this, element, friendHolder));

        // Last visit shows only for friends who are offline; online friends and non-friends hide
        // it, which also hides text left from a recycled row.
        if (element.isFriend()) {
            if (!element.isOnline()) {
                // The date fills the placeholder of the friend_last_visit_date string resource.
                friendHolder.lastVisitView.setText(activity.getResources().getString(R.string.friend_last_visit_date, element.getLastVisitDate()));
                friendHolder.lastVisitView.setVisibility(View.VISIBLE);
            } else {
                friendHolder.lastVisitView.setVisibility(View.GONE);
            }
        } else {
            friendHolder.lastVisitView.setVisibility(View.GONE);
        }

        friendHolder.messageIcon.setOnClickListener(new FriendMessageClickListener(this, element, friendHolder));

        return view;
    }

}
