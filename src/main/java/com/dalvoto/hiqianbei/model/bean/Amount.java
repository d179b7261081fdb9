package com.dalvoto.hiqianbei.model.bean;

/**
 * Wallet amounts of the cloud function walletInfo, in cents.
 */
public class Amount {

    private int amount;
    private int active;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
