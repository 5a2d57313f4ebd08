/*
 * Simple XML binding for a support-response element: a raw LinkedList of SupportMessage entries
 * plus a total count, each reached through plain getters and setters.
 */
package com.talbevan.piratesfight.client.bean.support;

import java.util.LinkedList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "support-response")
public class SupportResponse {


    /**
     * Optional, so when no supportMessages element arrives the field stays null; callers must
     * check before iterating.
     */
    @ElementList(name = "supportMessages", required = false, type = SupportMessage.class)
    private LinkedList supportMessageList;

    /**
     * No required flag, so Simple treats allCount as required and parsing fails without it.
     */
    @Attribute
    private int allCount;


    public LinkedList getSupportMessageList() {
        return supportMessageList;
    }

    public void setSupportMessageList(LinkedList supportMessageList) {
        this.supportMessageList = supportMessageList;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }


}
