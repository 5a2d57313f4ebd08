/*
 * Lists fleet invitations. Each row shows the inviting owner's login inside a formatted string, an
 * optional invite message, and remove and submit controls. On every bind it attaches three
 * listeners. Each one passes the same Invite to the adapter's ListCallback but with a different
 * source view, so the callback can tell which control was tapped.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.fleet.Invite;

public class FleetInviteAdapter extends AbstractListAdapter<Invite> {

    public FleetInviteAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Invite item = (Invite) getItem(position);

        FleetInviteHolder holder;

        if (convertView == null) {
            convertView = vi.inflate(R.layout.fleet_invite_item, parent, false);

            holder = new FleetInviteHolder(this);
            holder.removeButton = convertView.findViewById(R.id.removeInvite);
            holder.loginText = (TextView) convertView.findViewById(R.id.loginText);
            holder.inviteText = (TextView) convertView.findViewById(R.id.inviteText);
            holder.submitButton = convertView.findViewById(R.id.inviteSubmit);

            convertView.setTag(holder);
        } else {
            holder = (FleetInviteHolder) convertView.getTag();
        }

        // Listeners are set again on every bind because the holder may belong to a recycled row
        // that still carries listeners for an earlier invite.
        holder.removeButton.setOnClickListener(
                new FleetInviteRemoveListener(this, item, holder));

        holder.submitButton.setOnClickListener(new FleetInviteSubmitListener(this, item, holder));

        // Even positions get the panel background and odd ones get none, so rows 0, 2 and 4 are
        // shaded while 1 and 3 are plain. The null is needed because a recycled row may come from
        // an even position.
        if (position % 2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable
                    .ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        holder.loginText.setText(activity.getResources().getString(
                R.string.battleInvite, item.getOwnerLogin()));

        holder.loginText.setOnClickListener(new FleetInviteLoginListener(this, item, holder));

        // An empty message hides the text view with GONE, so the row shrinks and does not leave a
        // blank line.
        if (item.getMessage().length() > 0) {
            holder.inviteText.setText(item.getMessage());
            holder.inviteText.setVisibility(View.VISIBLE);
        } else {
            holder.inviteText.setVisibility(View.GONE);
        }

        return convertView;
    }

}
