/*
 * Serializable holder for a named item with a description and untyped lists of items and tags; the
 * description can be set but has no getter here.
 */
package com.talbevan.piratesfight.client;

import java.io.Serializable;
import java.util.List;

public class ItemBean implements Serializable {

    /**
     * Raw List types check no element type, so callers must cast what they read.
     */
    private List    items;

    private List    tags;

    protected String  name;
    protected String  description;


    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getTags() {
        return tags;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
