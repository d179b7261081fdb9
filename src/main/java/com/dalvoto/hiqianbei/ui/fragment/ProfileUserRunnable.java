package com.dalvoto.hiqianbei.ui.fragment;

import com.avos.avoscloud.AVUser;

/**
 * Runnable that carries a fragment and a user so the call to MainTabFourthFragment.callSuperShowNickname can
 * be posted and run later.
 */
class ProfileUserRunnable implements Runnable{
    final MainTabFourthFragment owner;
    final AVUser user;

    ProfileUserRunnable(MainTabFourthFragment owner, AVUser user) {
        this.owner = owner;
        this.user = user;
        
    }

    public void run() {
    	// The user passed here is the one captured at construction.
    	MainTabFourthFragment.callSuperShowNickname(owner, user);
    }
}
