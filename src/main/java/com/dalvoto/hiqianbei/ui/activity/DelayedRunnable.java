/*
 * Defers a call to BaseActivity_.callSuperFinishPage for the given activity until run is invoked.
 */
package com.dalvoto.hiqianbei.ui.activity;

class DelayedRunnable implements Runnable {
    final BaseActivity_ activity;

    DelayedRunnable(BaseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity_.callSuperFinishPage(activity);
    }
}
