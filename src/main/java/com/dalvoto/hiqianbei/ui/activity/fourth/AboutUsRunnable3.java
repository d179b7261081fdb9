package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showVersion on the held activity until this runs.
 */
class AboutUsRunnable3 implements Runnable{
    final AboutUsActivity_ activity;

    AboutUsRunnable3(AboutUsActivity_ aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public void run() {
        AboutUsActivity_.callSuperRefreshContent(activity);
    }
}
