package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVFile;

/**
 * Passes the two files to the base setAvatars in constructor order, with the image first and the thumbnail
 * second.
 */
class FeedbackUploadRunner implements Runnable {
    private final FeedbackActivity_ activity;
    private final AVFile image;
    private final AVFile thumbnail;

    FeedbackUploadRunner(FeedbackActivity_ activity, AVFile image, AVFile thumbnail) {
        this.activity = activity;
        this.image = image;
        this.thumbnail = thumbnail;
    }

    public void run() {
        FeedbackActivity_.callSuperSetAvatars(activity, this.image, this.thumbnail);
    }
}
