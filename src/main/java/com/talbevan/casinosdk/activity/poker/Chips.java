/*
 * Builds the chip values 1, 5, 10, 50 and 100 as ChipTemplate objects keyed by value. It exposes
 * them as that map and as a read-only list in the same ascending order. get() lazily creates one
 * shared instance.
 */
package com.talbevan.casinosdk.activity.poker;

import com.talbevan.casinosdk.xml.ChipTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Chips {
    private Map chipTemplateMap = new LinkedHashMap();
    private List chipTemplates;
    private static Chips instance;

    public static synchronized Chips get(){
        if (instance == null){
            instance = new Chips();
        }
        return instance;
    }

    public Chips(){
        chipTemplateMap.put(1, new ChipTemplate(1));
        chipTemplateMap.put(5, new ChipTemplate(5));
        chipTemplateMap.put(10, new ChipTemplate(10));
        chipTemplateMap.put(50, new ChipTemplate(50));
        chipTemplateMap.put(100, new ChipTemplate(100));
        // The values are copied here, so later edits made through getChipTemplateMap() never reach
        // this list.
        chipTemplates = Collections.unmodifiableList(new ArrayList(chipTemplateMap.values()));
    }

    public Map getChipTemplateMap() {
        return chipTemplateMap;
    }

    public List getChipTemplates() {
        return chipTemplates;
    }
}
