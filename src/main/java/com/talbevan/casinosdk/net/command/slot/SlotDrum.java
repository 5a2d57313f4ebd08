package com.talbevan.casinosdk.net.command.slot;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity
public class SlotDrum {

    /**
     * The raw list holds Byte elements, as declared by the annotation.
     */
    @Member(id = 1, type = Byte.class)
    List symbolId;

    public List getSymbolId() {
        return symbolId;
    }

    public void setSymbolId(List symbolId) {
        this.symbolId = symbolId;
    }
}
