/*
 * Carries entity 10: a list of file names as String elements and a list of sizes as Long elements;
 * the class itself does not check that the two lists have equal length.
 */
package com.talbevan.casinosdk.net.file;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import java.util.List;

@Entity(id = 10)
public class FileNamesResponse {

    @Member(id = 1, type = String.class)
    private List<String> fileNames;
    @Member(id = 2, type = Long.class)
    private List<Long> fileSizes;

    public List<String> getFileNames() {
        return fileNames;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public List<Long> getFileSizes() {
        return fileSizes;
    }

    public void setFileSizes(List<Long> fileSizes) {
        this.fileSizes = fileSizes;
    }
}
