/*
 * Binds rows of the auto-fight player list, using a separate layout for the row whose login equals
 * the logged-in user. A Boolean tag stored under the own-row layout id records which layout a view
 * has, so recycled views are reused only for the same kind of row. Each bind then sets the ship
 * type icon, login and ship title.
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
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;

public class ShipListAdapter extends AbstractListAdapter {

    /**
     * Application singleton read once per adapter to get the current login.
     */
    private PiratesFightApp app = PiratesFightApp.getInstance();

    public ShipListAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        View out = null;
        final LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final AutoFightCommand element = (AutoFightCommand) getItem(position);
        AutoFightPlayerHolder holder;
        // Compared on every bind, so the own row is found by login rather than by position.
        final boolean mine = app.getLogin().equals(element.getLogin());
        // Example: binding the own row onto a recycled view tagged FALSE, or one with no tag,
        // inflates a new own-row view instead of reusing it.
        if (view == null || !Boolean.valueOf(mine).equals(view.getTag(R.layout.auto_fight_players_me_item))) {
            if (mine) {
                out = vi.inflate(R.layout.auto_fight_players_me_item, group, false);
                // The layout id serves as the tag key; Android requires such keys to be resource
                // ids.
                out.setTag(R.layout.auto_fight_players_me_item, Boolean.TRUE);
                holder = new AutoFightPlayerHolder(this);
                holder.shipType = (ImageView) out.findViewById(R.id.shipType);
                holder.shipLvl = (TextView) out.findViewById(R.id.shipLvl);
                holder.name = (TextView) out.findViewById(R.id.name);
                holder.shipTitle = (TextView) out.findViewById(R.id.shipTitle);
                holder.ping = (TextView) out.findViewById(R.id.ping);
                out.setTag(holder);
            } else {
                out = vi.inflate(R.layout.auto_fight_players_allies_item, group, false);
                out.setTag(R.layout.auto_fight_players_me_item, Boolean.FALSE);
                holder = new AutoFightPlayerHolder(this);
                holder.shipType = (ImageView) out.findViewById(R.id.shipType);
                holder.shipLvl = (TextView) out.findViewById(R.id.shipLvl);
                holder.name = (TextView) out.findViewById(R.id.name);
                holder.shipTitle = (TextView) out.findViewById(R.id.shipTitle);
                holder.ping = (TextView) out.findViewById(R.id.ping);
                out.setTag(holder);
            }
        } else {
            out = view;
            holder = (AutoFightPlayerHolder) view.getTag();
        }

        // Only the four listed ship types set an icon; any other type leaves the image as it was.
        switch (element.getShipType()) {
            case ARTILLERY:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_artillery));
                break;
            case LIGHT:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_light));
                break;
            case MIDDLE:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_middle));
                break;
            case HARD:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_hard));
                break;
        }
        holder.name.setText(element.getLogin());
        holder.shipTitle.setText(element.getShipTitle());

        // out is either the reused view or a freshly inflated one, never null.
        return out;

    }
}
