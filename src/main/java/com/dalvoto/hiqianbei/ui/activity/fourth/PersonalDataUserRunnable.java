package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVUser;

/**
 * Runnable that calls the base showUserInfo with the user captured at construction time.
 */
class PersonalDataUserRunnable implements Runnable {
    final PersonalDataActivity_ activity;
    final AVUser user;

    PersonalDataUserRunnable(PersonalDataActivity_ activity, AVUser user) {
        this.activity = activity;
        this.user = user;
    }

    public void run() {
        PersonalDataActivity_.callSuperShowUserInfo(activity, user);
    }
}
