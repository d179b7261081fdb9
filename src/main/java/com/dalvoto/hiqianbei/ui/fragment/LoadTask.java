/*
 * Background executor task that calls TabThirdSecondImpl.callSuperRefreshOrderCache off the UI
 * thread; any Throwable it raises goes to the process-wide default uncaught-exception handler
 * instead of escaping execute().
 */
package com.dalvoto.hiqianbei.ui.fragment;

class LoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final TabThirdSecondImpl fragment;

    LoadTask(TabThirdSecondImpl tabThirdSecondImpl, String arg0, int arg1, String arg2) {
        super(arg0, arg1, arg2);
        this.fragment = tabThirdSecondImpl;
    }

    @Override
    public void execute() {
        try {
            TabThirdSecondImpl.callSuperRefreshOrderCache(this.fragment);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
