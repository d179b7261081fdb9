package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers loadContent on the held activity until the Runnable runs.
 */
class AboutUsLoadRunnable implements Runnable {
    final AboutUsActivity_ activity;

    AboutUsLoadRunnable(AboutUsActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutUsActivity_.loadContent(activity);
    }
}
