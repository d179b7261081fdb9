/*
 * Background task that runs MyFocusView.callSuperLoadFirstPage for its owner on the
 * BackgroundExecutor thread and hands any failure to the default uncaught-exception handler.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that hands control back to the owning fragment.
 */
class FocusLoadTask extends BackgroundExecutor.Task {
    final MyFocusView owner;

    FocusLoadTask(MyFocusView owner,String tag1,int tag2,String tag3) {
        super(tag1,tag2,tag3);
        this.owner=owner;
    }

    @Override
    public void execute() {
        try {
            MyFocusView.callSuperLoadFirstPage(owner);
        } catch (Throwable e) {
            // Forwarding the Throwable keeps a failed load from being lost inside the executor
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
