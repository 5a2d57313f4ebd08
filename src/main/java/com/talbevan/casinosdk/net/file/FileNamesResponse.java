package com.talbevan.casinosdk.net.file;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

/**
 * Names and sizes arrive as two separate lists. Nothing here checks that their lengths match.
 */
@Entity(id = 10)
public class FileNamesResponse {

    @Member(id = 1, type = String.class)
    private List fileNames;
    @Member(id = 2, type = Long.class)
    private List fileSizes;

    public List getFileNames() {
        return fileNames;
    }

    public void setFileNames(List fileNames) {
        this.fileNames = fileNames;
    }

    public List getFileSizes() {
        return fileSizes;
    }

    public void setFileSizes(List fileSizes) {
        this.fileSizes = fileSizes;
    }
}
