package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import org.simpleframework.xml.Text;

/**
 * One string of a list, such as a model name of IslandMetadata.
 */
@Entity
public class StringWrapper {

    @Text(required = false)
    @Member(id = 1, type = String.class)
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
