package com.dalvoto.hiqianbei.messaging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.dalvoto.hiqianbei.receiver.RemindReceiver;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Appointment reminders and the voice prompts of a call. A reminder is an alarm five minutes
 * before the appointment that sends RemindReceiver an intent whose action is the order id.
 */
public class ReminderManager {

  private static final long REMIND_BEFORE_MS = 5 * 60 * 1000;

  private static ReminderManager instance;
  /**
   * The prompt that playSound started last; stopRingtone stops it.
   */
  private static MediaPlayer player;

  /**
   * Order ids whose alarm this manager has set.
   */
  private Set<String> orderIds = new HashSet<>();

  private ReminderManager() {
  }

  public static synchronized ReminderManager getInstance() {
    if(instance == null) {
      instance = new ReminderManager();
    }
    return instance;
  }

  /**
   * Scheduling an order again replaces its alarm. An appointment that has already begun gets none;
   * one less than five minutes ahead rings at once.
   */
  public synchronized void schedule(Context context, String orderId, Date clock) {
    if(orderId == null || clock == null || clock.getTime() <= System.currentTimeMillis()) {
      return;
    }
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.set(AlarmManager.RTC_WAKEUP, clock.getTime() - REMIND_BEFORE_MS, alarmIntent(context, orderId));
    orderIds.add(orderId);
  }

  public synchronized void cancelIfScheduled(Context context, String orderId) {
    if(orderIds.remove(orderId)) {
      cancelAlarm(context, orderId);
    }
  }

  /**
   * Cancels every alarm this manager has set.
   */
  public synchronized void cancelAll(Context context) {
    for(String orderId : orderIds) {
      cancelAlarm(context, orderId);
    }
    orderIds.clear();
  }

  /**
   * Forgets the ids it holds; alarms already set still ring.
   */
  public synchronized void release(Context context) {
    orderIds.clear();
  }

  public void stopRingtone() {
    synchronized (ReminderManager.class) {
      if(player != null) {
        player.release();
        player = null;
      }
    }
  }

  /**
   * Plays a raw sound once; a prompt still playing is stopped first.
   */
  public static void playSound(Context context, int rawId) {
    synchronized (ReminderManager.class) {
      if(player != null) {
        player.release();
      }
      player = MediaPlayer.create(context, rawId);
      if(player != null) {
        player.start();
      }
    }
  }

  private PendingIntent alarmIntent(Context context, String orderId) {
    Intent intent = new Intent(context, RemindReceiver.class);
    intent.setAction(orderId);
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private void cancelAlarm(Context context, String orderId) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(alarmIntent(context, orderId));
  }
}
