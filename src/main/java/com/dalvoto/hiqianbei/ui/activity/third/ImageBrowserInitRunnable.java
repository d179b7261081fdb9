/*
 * Holds an ImageBrowserActivity_ and, when run, passes it to
 * ImageBrowserActivity_.callSuperSetupTapListener, so that call can travel as a Runnable.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class ImageBrowserInitRunnable implements Runnable {
    final ImageBrowserActivity_ activity;

    ImageBrowserInitRunnable(ImageBrowserActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageBrowserActivity_.callSuperSetupTapListener(activity);
    }
}
