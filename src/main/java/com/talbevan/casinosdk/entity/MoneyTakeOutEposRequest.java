/*
 * Mutable record of one money take-out request: an id, a date, a phone, a numeric status with its
 * text, and two int amounts. The setters store values as given, without checks.
 */
package com.talbevan.casinosdk.entity;

import java.util.Date;

public class MoneyTakeOutEposRequest {
    private int id;
    /**
     * The Date is stored and returned as the same object, so a caller's changes to it show here.
     */
    private Date date;
    private String phone;
    /**
     * status and statusText are separate fields, and nothing here keeps them in step.
     */
    private int status;
    private String statusText;
    /**
     * moneyRur and moneyCredit are independent ints; nothing here converts one into the other.
     */
    private int moneyRur;
    private int moneyCredit;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getMoneyRur() {
        return moneyRur;
    }

    public void setMoneyRur(int moneyRur) {
        this.moneyRur = moneyRur;
    }

    public int getMoneyCredit() {
        return moneyCredit;
    }

    public void setMoneyCredit(int moneyCredit) {
        this.moneyCredit = moneyCredit;
    }
}
