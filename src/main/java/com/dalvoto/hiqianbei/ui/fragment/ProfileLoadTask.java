/*
 * Lets BackgroundExecutor run the count loading of a given MainTabFourthFragment off the caller's
 * thread.
 */
package com.dalvoto.hiqianbei.ui.fragment;

/**
 * Task that runs MainTabFourthFragment.callSuperLoadCounts for one fragment.
 */
class ProfileLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final MainTabFourthFragment owner;

    /**
     * The three trailing arguments go unchanged to the Task constructor.
     */
    ProfileLoadTask(MainTabFourthFragment owner, String taskKey, int what, String message) {
        super(taskKey, what, message);
        this.owner = owner;
        
    }

    /**
     * Any Throwable goes to the default uncaught-exception handler.
     */
    public void execute() {
        try {
        	MainTabFourthFragment.callSuperLoadCounts(owner);
        } catch (Throwable e) {
        	Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
