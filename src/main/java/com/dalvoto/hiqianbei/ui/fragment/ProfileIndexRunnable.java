package com.dalvoto.hiqianbei.ui.fragment;

/**
 * Runnable that carries a fragment and a position so the call to MainTabFourthFragment.callSuperShowBalance
 * can run later.
 */
class ProfileIndexRunnable  implements Runnable {
    final MainTabFourthFragment owner;
    final int position;

    ProfileIndexRunnable(MainTabFourthFragment owner, int position) {
        this.owner = owner;
        this.position = position;
        
    }

    public void run() {
    	// The position is fixed when the runnable is built, not when it runs.
    	MainTabFourthFragment.callSuperShowBalance(owner, position);
    }
}
