/*
 * Lists ships, each with a checkbox, an image, a name and an experience value. The checked state
 * is kept on each Ship, so getView reads it back when it rebinds a recycled row, and
 * ShipTransClickListener flips it on a tap. The image comes from the market goods of type SHIPS
 * that match the ship's goods id.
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
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.TabsMainActivity;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MarketUtils;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

public class ShipTransAdapter extends AbstractListAdapter<Ship> {
    /**
     * Kept apart from the inherited activity because it supplies both the inflater and the
     * resources path used for ship images.
     */
    private TabsMainActivity activity2;


    public ShipTransAdapter(TabsMainActivity activity) {
        this.activity2 = activity;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity2
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Ship ship = items.get(position);

        ShipTransHolder holder;

        if (convertView == null) {
            convertView = vi.inflate(R.layout.ship_trans_item, parent, false);

            holder = new ShipTransHolder();

            holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
            holder.shipImage = (ImageView) convertView.findViewById(R.id.shipImgExp);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.exp = (TextView) convertView.findViewById(R.id.exp);

            convertView.setTag(holder);
        }else {
            holder = (ShipTransHolder) convertView.getTag();
        }

        if (position %2 == 0) {
            convertView.setBackgroundDrawable(SoftResources.get(R.drawable
                    .ship_info_panel));
        } else {
            convertView.setBackgroundDrawable(null);
        }

        // The picture path joins the activity's resources path and the goods picture id with a
        // slash, so path ships and id 4 give ships/4.
        final Goods goods = MarketUtils.findGoods(ship.getIdGoods(), GoodsType.SHIPS);

        holder.shipImage.setBackgroundDrawable(SoftResources.get(
                activity2.getResourcesPath() + "/" + goods.getPictureId()));
        holder.exp.setText(String.valueOf(ship.getShipExperience()));
        holder.title.setText(ship.getShipName());
        holder.checkbox.setSelected(ship.isChecked());

        // A new listener on each bind ties taps to the ship this recycled row now shows.
        convertView.setOnClickListener(new ShipTransClickListener(this, ship, holder));

        return convertView;
    }
}
