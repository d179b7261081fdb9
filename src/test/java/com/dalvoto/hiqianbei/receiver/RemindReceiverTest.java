/*
 * Checks the appointment reminder from start to finish. An order in talk gets a user-set clock one
 * day ahead and is saved, and a boot broadcast makes the app schedule an alarm. The test then
 * fires the alarm's PendingIntent by hand. The notification returned by notification(4) must carry
 * the reminder text, and tapping it must open the main screen with the order's id. Once that
 * screen settles on the orders tab, the notification must be gone.
 */
package com.dalvoto.hiqianbei.receiver;

import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.ChatTestSupport.notification;
import static com.dalvoto.hiqianbei.ChatTestSupport.tap;
import static com.dalvoto.hiqianbei.OrderTestData.orderInTalk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Appointment reminders: set again at boot, and the reminder's notification 5 minutes before the talk. */
@RunWith(RobolectricTestRunner.class)
public class RemindReceiverTest {

    @Test
    public void bootReschedulesAndTheReminderNotifies() throws Exception {
        Order order = orderInTalk();
        // One day ahead is 24 * 3600 * 1000L = 86,400,000 ms; the L suffix keeps the product in
        // long arithmetic.
        Date clock = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
        order.put(Order.FIELD_CLOCK_USER, clock); // set by the mentee in the chat
        order.save();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set after the broadcast has been handled, not during sendBroadcast, so the
        // test polls the shadow alarm manager until one exists.
        runUntil("the reminder", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The trigger is five minutes (5 * 60 * 1000 = 300,000 ms) before the clock: a clock at
        // now + 86,400,000 gives now + 86,100,000.
        assertEquals(clock.getTime() - 5 * 60 * 1000, alarm.getTriggerAtMs());

        alarm.operation.send(); // the alarm rings
        // Gives the receiver time to post the notification before it is looked up.
        runFor(200);
        Notification notification = notification(4);
        assertEquals("您有一个预约即将在5分钟之后开始。", shadowOf(notification).getContentText());
        Intent intent = tap(notification);
        assertEquals(MainActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(order.getObjectId(), intent.getStringExtra("cancelRemindAction"));
        MainActivity_ main = open(intent);
        ViewPager tabs = (ViewPager) main.findViewById(R.id.viewPager);
        // Waiting for tab index 2 first means the cleared notification is checked only after the
        // main screen has handled the intent.
        runUntil("the orders tab", () -> tabs.getCurrentItem() == 2);
        assertNull(notification(4)); // the reminder is done
    }
}
