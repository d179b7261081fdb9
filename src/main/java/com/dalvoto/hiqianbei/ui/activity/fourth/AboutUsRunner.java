package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base hideWechatDialog() for callers that need a Runnable.
 */
class AboutUsRunner implements Runnable {
    private final AboutUsActivity_ activity;

    AboutUsRunner(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        AboutUsActivity_.callSuperHideProgress(activity);
    }
}
