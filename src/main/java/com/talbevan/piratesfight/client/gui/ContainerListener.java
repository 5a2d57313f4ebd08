/*
 * Callbacks for a container's updates and for widgets added to it or removed from it.
 */
package com.talbevan.piratesfight.client.gui;

public interface ContainerListener {
    public void onUpdate();

    public void onItemAdded(Widget value);

    public void onItemRemoved(Widget value);
}
