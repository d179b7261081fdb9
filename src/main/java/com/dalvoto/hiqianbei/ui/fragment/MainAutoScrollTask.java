/*
 * A TimerTask whose every run calls MainTabFirst.autoScrollBanner on the Timer's own thread, not
 * the main thread.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import java.util.TimerTask;

class MainAutoScrollTask extends TimerTask {

    final MainTabFirst mainFragment;

    MainAutoScrollTask(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void run() {
        mainFragment.autoScrollBanner();
    }

}
