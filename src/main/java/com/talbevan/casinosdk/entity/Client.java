/*
 * Mutable holder of one player's account data: an int credit balance, wallet and phone strings,
 * and four boolean switches. ClientDataResponseListener receives an instance together with a
 * status code. Nothing here checks the fields or ties them to each other.
 */
package com.talbevan.casinosdk.entity;

public class Client {
    /**
     * Whole credits; any int is accepted, and the balance is 0 until set.
     */
    private int balanceInCredit;
    private String wallet;
    private String phone;
    /**
     * The four booleans stay false until they are set.
     */
    private boolean showMoneyTakeOut;
    private boolean showRefill;
    private boolean addedPlayMoneyBonus;
    private boolean askAboutSwitchToRealMoney;

    public int getBalanceInCredit() {
        return balanceInCredit;
    }

    public void setBalanceInCredit(int balanceInCredit) {
        this.balanceInCredit = balanceInCredit;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isShowMoneyTakeOut() {
        return showMoneyTakeOut;
    }

    public void setShowMoneyTakeOut(boolean showMoneyTakeOut) {
        this.showMoneyTakeOut = showMoneyTakeOut;
    }

    public boolean isShowRefill() {
        return showRefill;
    }

    public void setShowRefill(boolean showRefill) {
        this.showRefill = showRefill;
    }

    public boolean isAddedPlayMoneyBonus() {
        return addedPlayMoneyBonus;
    }

    public void setAddedPlayMoneyBonus(boolean addedPlayMoneyBonus) {
        this.addedPlayMoneyBonus = addedPlayMoneyBonus;
    }

    public boolean isAskAboutSwitchToRealMoney() {
        return askAboutSwitchToRealMoney;
    }

    public void setAskAboutSwitchToRealMoney(boolean askAboutSwitchToRealMoney) {
        this.askAboutSwitchToRealMoney = askAboutSwitchToRealMoney;
    }

    @Override
    public String toString() {
        // Wallet and phone are printed as they are, so an unset one shows as null.
        return "Client{" +
                "balanceInCredit=" + balanceInCredit +
                ", wallet=" + wallet +
                ", phone=" + phone +
                ", showMoneyTakeOut=" + showMoneyTakeOut +
                ", showRefill=" + showRefill +
                ", addedPlayMoneyBonus=" + addedPlayMoneyBonus +
                ", askAboutSwitchToRealMoney=" + askAboutSwitchToRealMoney +
                '}';
    }
}
