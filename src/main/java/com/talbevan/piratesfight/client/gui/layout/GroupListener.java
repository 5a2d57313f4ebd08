/*
 * Reruns the owning GroupLayout's layouts whenever a watched child reports onChange; only onChange
 * is overridden here.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.NoOpWidgetListener;
import com.talbevan.piratesfight.client.gui.Widget;

class GroupListener extends NoOpWidgetListener {
    final GroupLayout owner;

    GroupListener(GroupLayout groupLayout) {
        owner = groupLayout;
    }

    @Override
    public void onChange(Widget widget) {
        owner.relayout();
    }
}
