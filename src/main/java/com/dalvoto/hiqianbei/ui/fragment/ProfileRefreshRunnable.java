package com.dalvoto.hiqianbei.ui.fragment;

/**
 * Runnable that carries only the fragment, for a deferred call to
 * MainTabFourthFragment.callSuperShowCounts.
 */
class ProfileRefreshRunnable implements Runnable{
    final MainTabFourthFragment owner;

    ProfileRefreshRunnable(MainTabFourthFragment owner) {
        this.owner = owner;
        
    }

    public void run() {
    	MainTabFourthFragment.callSuperShowCounts(owner);
    }
}
