package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showToast(str) on the held activity until this runs.
 */
class AboutUsRunnable implements Runnable {
    final AboutUsActivity_ activity;
    final String str;

    AboutUsRunnable(AboutUsActivity_ activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        AboutUsActivity_.callSuperShowText(activity, str);
    }
}
