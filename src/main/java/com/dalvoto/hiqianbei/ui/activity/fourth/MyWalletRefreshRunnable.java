/*
 * Wraps a refreshWallet call on the wallet activity so it can be posted and run later.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class MyWalletRefreshRunnable implements Runnable {
    final MyWalletActivity_ activity;

    MyWalletRefreshRunnable(MyWalletActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshWallet();
    }
}
