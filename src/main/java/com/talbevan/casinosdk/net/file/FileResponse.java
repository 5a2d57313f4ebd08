/*
 * Carries entity 12: one list member declared with Byte elements, held as a raw List, so callers
 * get elements as Object.
 */
package com.talbevan.casinosdk.net.file;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity(id = 12)
public class FileResponse {

    @Member(id = 1, type = Byte.class)
    private List bytes;

    public List getBytes() {
        return bytes;
    }

    public void setBytes(List bytes) {
        this.bytes = bytes;
    }
}
