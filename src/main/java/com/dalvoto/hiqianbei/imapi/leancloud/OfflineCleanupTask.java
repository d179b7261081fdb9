/*
 * Background half of ChatManager.cleanupAsync: it clears the installation off the main thread,
 * then posts LogoutTask to the main-looper handler so logout runs after the clear.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import android.os.Handler;

import com.dalvoto.hiqianbei.util.LeanCloudRepository;

class OfflineCleanupTask implements Runnable {
    final ChatManager manager;
    final Handler handler;

    OfflineCleanupTask(ChatManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void run() {
        LeanCloudRepository.getInstance().clearInstallation();
        handler.post(new LogoutTask(this));
    }
}
