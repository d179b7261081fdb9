/*
 * Runs one repeating timer per key; each timer posts a PostEvent with code 15 and its key on the
 * default EventBus, first at once and then every minute, on its own thread. startTimer ignores
 * null keys and keys that already have a map entry. release cancels every timer.
 */
package com.dalvoto.hiqianbei.messaging;

import com.dalvoto.hiqianbei.model.PostEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager implements Releasable {

  private static TimerManager instance;
  private Map<String, Timer> timers = new HashMap<String, Timer>();

  private TimerManager() {
  }

  public static TimerManager getInstance() {
    if(instance == null) {
      instance = new TimerManager();
    }

    return instance;
  }

  public void startTimer(String currentTime) {
    if(currentTime != null) {
      Timer timer = timers.get(currentTime);
      if(timer == null) {
        scheduleTimer(currentTime);
      }
    }
  }

  public void cancelAllTimers() {
    for(Map.Entry<String, Timer> entry : timers.entrySet()){
      entry.getValue().cancel();
    }
  }

  private void scheduleTimer(String currentTime) {
    // Drops any earlier entry, so the put below leaves exactly one timer for each key.
    timers.remove(currentTime);

    Timer timer = new Timer();
    // A delay of 0 fires the first event at once; the period of 60 * 1000 ms is one minute.
    timer.schedule(new PollTask(currentTime), 0, 60 * 1000);
    timers.put(currentTime, timer);
  }

  private static class PollTask extends TimerTask {
    private String id;

    public PollTask(String currentTime) {
      this.id = currentTime;
    }

    @Override
    public void run() {
      if(this.id == null) {
        cancel();
      }
      PostEvent event = new PostEvent(15, this.id);
      de.greenrobot.event.EventBus.getDefault().post(event);
    }
  }

  @Override
  public void release() {
    cancelAllTimers();
  }
}
