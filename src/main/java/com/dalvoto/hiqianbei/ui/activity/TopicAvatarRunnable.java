package com.dalvoto.hiqianbei.ui.activity;

import com.avos.avoscloud.AVFile;

/**
 * Runnable that passes the stored file to TopicActivity_.callSuperSetAvatar when run.
 */
class TopicAvatarRunnable
    implements Runnable {
    final TopicActivity_ activity;
    final AVFile file;

    TopicAvatarRunnable(TopicActivity_ activity_, AVFile avfile) {
        activity = activity_;
        file = avfile;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperSetAvatar(activity, file);
    }
}
