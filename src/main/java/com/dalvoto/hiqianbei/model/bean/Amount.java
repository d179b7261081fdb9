package com.dalvoto.hiqianbei.model.bean;

/**
 * Wallet amounts of the cloud function walletInfo, in cents.
 */
public class Amount {

    private int active;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
