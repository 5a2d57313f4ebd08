package com.talbevan.casinosdk.net.command.slot;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity
public class SlotDrum {

    /**
     * The list holds Byte elements, as declared by the annotation.
     */
    @Member(id = 1, type = Byte.class)
    List<Byte> symbolId;

    public List<Byte> getSymbolId() {
        return symbolId;
    }

    public void setSymbolId(List<Byte> symbolId) {
        this.symbolId = symbolId;
    }
}
