/*
 * Background executor task that carries a tag into TabThirdSecondImpl.callSuperUpdateOrder, so
 * that update runs off the UI thread; any Throwable, errors included, is handed to the default
 * uncaught-exception handler.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class LoadTagTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final TabThirdSecondImpl fragment;
    final String tag;

    LoadTagTask(TabThirdSecondImpl tabThirdSecondImpl, String arg1, int arg2, String arg3, String tag) {
        super(arg1, arg2, arg3);
        this.fragment = tabThirdSecondImpl;
        this.tag = tag;
    }

    @Override
    public void execute() {
        try {
            TabThirdSecondImpl.callSuperUpdateOrder(this.fragment, this.tag);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
