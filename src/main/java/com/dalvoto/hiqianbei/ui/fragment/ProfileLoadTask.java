package com.dalvoto.hiqianbei.ui.fragment;

/**
 * Task that runs MainTabFourthFragment.access$1600 for one fragment.
 */
class ProfileLoadTask extends org.a.b.a_2.a_3 {
    final MainTabFourthFragment owner;

    ProfileLoadTask(MainTabFourthFragment owner, String taskKey, int what, String message) {
        // taskKey, what and message go to the superclass unchanged.
        super(taskKey, what, message);
        this.owner = owner;
        
    }

    public void a() {
        try {
        	MainTabFourthFragment.access$1600(owner);
        } catch (Throwable e) {
        	Thread.currentThread().getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
