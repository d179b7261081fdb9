/*
 * Runs on the thread started by RemindReceiver at boot. It fetches orders from LeanCloudRepository
 * and schedules one reminder per order under that order's object id, using the application
 * context.
 */
package com.dalvoto.hiqianbei.receiver;

import com.dalvoto.hiqianbei.HiApplication;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

class ReminderTask implements Runnable {
    ReminderTask(final RemindReceiver receiver) {
        owner = receiver;
    }

    @Override
    public void run() {
        for (Order eachOrder : LeanCloudRepository.getInstance().getMyOrders(1)) {
            // Orders this user can handle use the mentor clock time, and all others use the user
            // clock time. A null time means that order gets no reminder.
            if (LeanCloudRepository.getInstance().canHandleOrder(eachOrder)) {
                if (eachOrder.getClockMentor() != null) {
                    ReminderManager.getInstance().schedule(HiApplication.getAppContext(),
                            eachOrder.getObjectId(), eachOrder.getClockMentor());
                }
            }
            else {
                if (eachOrder.getClockUser() != null) {
                    ReminderManager.getInstance().schedule(HiApplication.getAppContext(),
                            eachOrder.getObjectId(), eachOrder.getClockUser());
                }
            }
        }
    }

    final RemindReceiver owner;
}
