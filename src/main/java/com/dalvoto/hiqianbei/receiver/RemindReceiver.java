/*
 * On boot, reschedules reminders for the signed-in user's orders on a background ReminderTask. Any
 * other action is treated as a fired reminder. Its action string is the reminder key: it is used
 * to cancel and release the reminder, and is also passed to the notification helper.
 */
package com.dalvoto.hiqianbei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

public class RemindReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            restoreReminders();
        } else {
            // Any non-boot action is taken as the key the reminder was scheduled under. It is
            // cancelled and released first, then passed as the notification's last argument.
            ReminderManager.getInstance().cancelIfScheduled(context, action);
            ReminderManager.getInstance().release(context);
            // 消息
            NotificationHelper.getInstance()
                              .showJumpNotification(context, "Hi前辈",
                                                    "您有一个预约即将在5分钟之后开始。",
                                                    MainActivity_.class,
                                                    2,
                                                    action);
        }
    }

    /**
     * Starts only when a user is signed in; the order query then runs on a new thread, off the
     * receiver's thread.
     */
    private void restoreReminders() {
        if (null != User.getInstance().getUser()) {
            new Thread(new ReminderTask(this)).start();
        }
    }

}
