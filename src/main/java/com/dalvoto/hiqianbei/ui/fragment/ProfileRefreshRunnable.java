package com.dalvoto.hiqianbei.ui.fragment;

/**
 * Runnable that carries only the fragment, for a deferred call to
 * MainTabFourthFragment.access$1500.
 */
class ProfileRefreshRunnable implements Runnable{
    final MainTabFourthFragment owner;

    ProfileRefreshRunnable(MainTabFourthFragment owner) {
        this.owner = owner;
        
    }

    public void run() {
    	MainTabFourthFragment.access$1500(owner);
    }
}
