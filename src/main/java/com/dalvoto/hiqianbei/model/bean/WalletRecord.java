package com.dalvoto.hiqianbei.model.bean;

import java.util.List;

/**
 * Result of the cloud function walletInfo: the amounts and the records asked for.
 */
public class WalletRecord {

    private Amount amount;
    private List<Data> data;

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
