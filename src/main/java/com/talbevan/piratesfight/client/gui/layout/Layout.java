/*
 * Base for stateless arrangement rules. Subclasses compute offsets inside arrange and call
 * placeHorizontal or placeVertical, which add anchor and leading margin. horizontalSpan and
 * verticalSpan give the room a widget occupies, including both margins. The shared static
 * instances hold no per-instance fields, so one object can serve every GroupLayout.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Margins;
import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;

import java.util.List;

/**
 * Layout organizes the widget states to obey certain rules.
 */
public abstract class Layout {

    public static final Layout spaceEvenlyHorizontal = new SpaceEvenlyHorizontal();
    public static final Layout stackTop = new StackTop();
    public static final Layout stackBottom = new StackBottom();
    public static final Layout centerHorizontal = new CenterHorizontal();
    public static final Layout spread = new SpreadLayout();
    public static final Layout spaceEvenlyVertical = new SpaceEvenlyVertical();
    public static final Layout centerVertical = new CenterVertical();

    /**
     * x = prevOffset + anchorX * width + left margin. For example, anchor 0.5, width 10,
     * prevOffset 4 and margin 1 give x 10.
     */
    protected void placeHorizontal(Widget widget, float prevOffset) {
        Margins margins = widget.getEvents().getRoot();
        float offset = widget.getAnchor().getAnchorX() * widget.getWidth() + prevOffset;
        widget.setX(margins.getLeft() + offset);
    }

    /**
     * y = offsetTop + anchorY * height + top margin: anchor 0, height 8, offsetTop 40 and top
     * margin 2 give y 42.
     */
    protected void placeVertical(Widget widget, float offsetTop) {
        Margins margins = widget.getEvents().getRoot();
        float offset = widget.getAnchor().getAnchorY() * widget.getHeight() + offsetTop;
        widget.setY(margins.getTop() + offset);
    }

    /**
     * Width 10 with left and right margins of 1 each spans 12.
     */
    protected float horizontalSpan(Widget widget) {
        Margins margins = widget.getEvents().getRoot();
        return widget.getWidth() + margins.getLeft() + margins.getRight();
    }

    protected float verticalSpan(Widget widget) {
        Margins margins = widget.getEvents().getRoot();
        return widget.getHeight() + margins.getTop() + margins.getBottom();
    }

    public abstract void arrange(List<Widget> widgets, Panel group);

}
