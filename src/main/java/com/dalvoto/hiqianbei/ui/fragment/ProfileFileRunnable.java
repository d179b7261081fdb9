package com.dalvoto.hiqianbei.ui.fragment;

import com.avos.avoscloud.AVFile;

/**
 * Runnable that carries a fragment and a file so the call to MainTabFourthFragment.callSuperShowAvatar can
 * run later.
 */
class ProfileFileRunnable implements Runnable{
    final MainTabFourthFragment owner;
    final AVFile file;

    ProfileFileRunnable(MainTabFourthFragment owner, AVFile file) {
        this.owner = owner;
        this.file = file;
        
    }

    public void run() {
    	// The file passed here is the one captured at construction.
    	MainTabFourthFragment.callSuperShowAvatar(owner, file);
    }
}
