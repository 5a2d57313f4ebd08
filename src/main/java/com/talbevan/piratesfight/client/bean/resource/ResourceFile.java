/*
 * Maps one "r" element of a resource listing to a name, a size, an optional md5 and an optional
 * nested list of further "r" elements. FileUtils.listArray builds flat instances from disk. equals
 * compares all four values, while hashCode uses all but md5.
 */
package com.talbevan.piratesfight.client.bean.resource;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "r")
public class ResourceFile {

    @Attribute(name = "n", required = false)
    private String name;

    /**
     * A primitive, so an absent "s" attribute reads as 0.
     */
    @Attribute(name = "s", required = false)
    private long size;

    @ElementList(name = "es", type = ResourceFile.class, required = false)
    private List entries;

    @Attribute(name = "m", required = false)
    private String md5;

    public ResourceFile() {
    }

    public ResourceFile(String name, long size, String md5) {
        this.name = name;
        this.size = size;
        this.md5 = md5;
    }

// ----------------------------- accessors -----------------------------------

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


// ---------------------------- public methods -------------------------------


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceFile)) return false;

        ResourceFile resourceFile = (ResourceFile) o;
        // name is dereferenced here and in hashCode without a null check, so equals and hashCode
        // both need a non-null name.
        if (size != resourceFile.size) {
            return false;
        }

        if (entries != null ? !entries.equals(resourceFile.entries) : resourceFile.entries != null) {
            return false;
        }

        if (!name.equals(resourceFile.name)) {
            return false;
        }

        //проверка md5
        if ((md5 != null && !md5.equals(resourceFile.getMd5())) || (resourceFile.getMd5() != null && !resourceFile.getMd5().equals(md5))) {
            // Reached when exactly one md5 is null or the two differ; two null md5 values count as
            // a match.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Leaving md5 out keeps hashCode consistent with equals, since equal objects share name,
        // size and entries. The expression size ^ (size >>> 32) folds the long's high and low
        // halves into one int.
        int result = name.hashCode();
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (entries != null ? entries.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{name='").append(name).append('\'');
        sb.append(", size=").append(size);
        sb.append(", md5=").append(md5);
        // The entries part is printed only when the list is non-null.
        sb.append(entries != null ? ", entries=" + entries : "");
        sb.append('}');
        return sb.toString();
    }

}
