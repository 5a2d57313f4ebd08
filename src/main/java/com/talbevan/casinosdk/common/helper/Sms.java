/*
 * Helper page part that carries a caption, an SMS number, a message text and two page ids named
 * for the ok and fail outcomes. Plain setters store each value unchecked, and ints that are never
 * set are 0.
 */
package com.talbevan.casinosdk.common.helper;

public class Sms extends HelperContent {
    private String text;
    private String smsNumber;
    private String smsText;
    private int pageOk;
    private int pageFail;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSmsNumber() {
        return smsNumber;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public int getPageOk() {
        return pageOk;
    }

    public void setPageOk(int pageOk) {
        this.pageOk = pageOk;
    }

    public int getPageFail() {
        return pageFail;
    }

    public void setPageFail(int pageFail) {
        this.pageFail = pageFail;
    }
}
