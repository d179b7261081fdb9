package com.dalvoto.hiqianbei.ui.activity.fourth;

import java.util.List;

/**
 * The raw List and the flag are passed through unchanged to showMentors, with no element type
 * check.
 */
class MenteeFocusListTask implements Runnable {

    final MenteeFocusActivity_ activity;
    final List items;
    final boolean flag;

    MenteeFocusListTask(MenteeFocusActivity_ activity, List items, boolean flag) {
        this.activity = activity;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public void run() {
        activity.showMentors(items, flag);
    }
}
