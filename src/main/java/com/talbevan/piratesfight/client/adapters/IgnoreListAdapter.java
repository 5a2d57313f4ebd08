/*
 * Binds ignore-list rows: each shows the ignored login and wires three taps, on the row, the
 * message icon and the delete button, to the list callback, which sees which view was tapped.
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
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;

/**
 * @Description	Заливка ListView иконками для управления
 */
public class IgnoreListAdapter extends AbstractListAdapter {

    public IgnoreListAdapter(ListCallback callback) {
        super(callback);
    }

    /**
     * @Description	Переопределение метода отрисовки строки
     */
    @Override
    public View getView(int position, View view, ViewGroup group) {
        final LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final IgnoreItem element = (IgnoreItem) getItem(position);
        FleetHolder i;
        // Lookups happen only for a newly inflated view; recycled views bring their holder in the
        // tag.
        if (view == null) {
            view = vi.inflate(R.layout.row_ignore, group, false);
            i = new FleetHolder();
            i.title = (TextView) view.findViewById(R.id.ignore); //присвоение идентификатору значения
            i.icon = view.findViewById(R.id.img_send_message); //иконка отправки сообщения
            i.button = view.findViewById(R.id.img_delete_from_ignore); //кнопка удаления из игнорируемых
            view.setTag(i);
        } else {
            i = (FleetHolder) view.getTag();
        }

        // Listeners are recreated on each bind so recycled rows report the item now shown.
        view.setOnClickListener(new IgnoreItemClickListener(this, element, view));
        // Odd rows clear the background so a recycled view does not keep an even row's stripe.
        if (position % 2 == 0) {
            view.setBackgroundDrawable(SoftResources.get(R.drawable.ship_info_panel)); //заливка ячейки в зависимости от номера
        } else {
            view.setBackgroundDrawable(null);
        }

        // icon and button are plain View lookups, so only listeners are set on them.
        i.icon.setOnClickListener(new IgnoreMessageClickListener(this, element, i));
        i.button.setOnClickListener(new IgnoreDeleteClickListener(this, element, i));

        i.title.setText(element.getLogin()); //заголовок (имя)

        return view;
    }
}
