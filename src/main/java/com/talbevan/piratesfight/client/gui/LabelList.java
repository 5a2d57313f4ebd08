/*
 * Cycling container of image labels. addLabels makes one full-size image per file and adds it to
 * the cycle. Resizing the list resizes every label with it.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;
import java.util.List;

public class LabelList extends CyclicContainer {
    private List<ImageWidget> labels = new ArrayList<ImageWidget>();

    public LabelList(int id, float width, float height) {
        super(id, width, height);
    }

    public void addLabels(String... filenames) {
        for (String filename : filenames) {
            // Takes the list's size at the time of the call; later changes reach the label through
            // setWidth and setHeight.
            ImageWidget label = new ImageWidget(filename, 0, 0, width, height, true, 0, Anchor.LEFT_DOWN);
            labels.add(label);
            addItem(label);
        }
    }

    @Override
    public void setWidth(float value) {
        super.setWidth(value);
        for (ImageWidget label : labels) {
            label.setWidth(value);
        }
    }

    @Override
    public void setHeight(float value) {
        super.setHeight(value);
        for (ImageWidget label : labels) {
            label.setHeight(value);
        }
    }
}
