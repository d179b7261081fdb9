/*
 * Final step of offline cleanup, posted to the main thread by OfflineCleanupTask: it logs out
 * through ChatManager, saves a true flag, and shows the login notification.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.util.DateFormatter;

class LogoutTask implements Runnable {
    final OfflineCleanupTask task;

    LogoutTask(OfflineCleanupTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.logout();

        DateFormatter.saveFlag(ChatManager.appContext, true);

        NotificationHelper.getInstance().showLoginNotification(ChatManager.appContext);
    }
}
