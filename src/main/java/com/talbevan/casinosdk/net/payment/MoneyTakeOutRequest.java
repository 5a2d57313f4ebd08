/*
 * Mutable bean for one money take-out request: its id, date, sum, a numeric state with a message,
 * and a comment. It has only plain getters and setters, so nothing ties state to stateMessage or
 * checks the sum's range. A new instance has zeroes and nulls until each setter is called.
 */
package com.talbevan.casinosdk.net.payment;

import java.util.Date;

public class MoneyTakeOutRequest {
    private int id;
    /**
     * The Date is stored and returned by reference, so a caller that changes it also changes this
     * request's date.
     */
    private Date date;
    private int sum;
    private int state;
    private String stateMessage;
    private String comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateMessage() {
        return stateMessage;
    }

    public void setStateMessage(String stateMessage) {
        this.stateMessage = stateMessage;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
