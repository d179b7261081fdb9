package com.dalvoto.hiqianbei.messaging;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.bean.PushMessage;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

/**
 * Unread order news for the badges: per order, the pushes and chat messages about it that the
 * user has not looked at yet and its latest known state, and whether a new notification waits on
 * the Me tab. Also sends order pushes to the other party of an order.
 */
public class PushOrderManager implements Releasable {

  private static final long PUSH_EXPIRATION_MS = 1000 * 60 * 60 * 24;

  private static PushOrderManager instance;

  /**
   * Unread pushes and chat messages per order id.
   */
  private final Map<String, Integer> counts = new ConcurrentHashMap<>();
  /**
   * Latest known state of the orders with news.
   */
  private final Map<String, Integer> states = new ConcurrentHashMap<>();
  private volatile boolean showNotification = false;
  private String userId;

  private PushOrderManager() {
  }

  public static synchronized PushOrderManager getInstance() {
    if(instance == null) {
      instance = new PushOrderManager();
    }
    return instance;
  }

  /**
   * Binds the news to the signed-in user; news kept for another user is dropped.
   */
  public synchronized void init() {
    String currentId = (User.getInstance().getUser() == null) ? null : User.getInstance().getUser().getObjectId();
    if(userId != null && !userId.equals(currentId)) {
      release();
    }
    userId = currentId;
  }

  /**
   * The push payload (the JSON in the "com.avoscloud.Data" extra).
   */
  public PushMessage parseMessage(String json) {
    return JSON.parseObject(json, PushMessage.class);
  }

  /**
   * An order push not read yet counts as news for its order, with the pushed state, and raises the
   * notification dot.
   */
  public void processOrderMessage(PushMessage message, boolean read) {
    if(!read && !TextUtils.isEmpty(message.getOrderId())) {
      states.put(message.getOrderId(), message.getState());
      addCount(message.getOrderId());
      showNotification = true;
    }
    postCounts(PostEvent.EVENT_TYPE_UPDATE_IM_PUSH_MESSAGE);
  }

  /**
   * A chat message about the order arrived: on a worker thread, looks up the order's state and
   * counts the message as news, unless no such order exists.
   */
  public void checkOrderAsync(final String orderId) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        int state = LeanCloudRepository.getInstance().getOrderState(orderId);
        if(state >= 0) {
          states.put(orderId, state);
          addCount(orderId);
          postCounts(PostEvent.EVENT_TYPE_UPDATE_IM_PUSH_MESSAGE);
        }
      }
    }).start();
  }

  /**
   * Blocking: reads the current state of each order with news, dropping orders that are gone.
   */
  public void refreshOrderStates() {
    for(String orderId : new HashSet<>(states.keySet())) {
      int state = LeanCloudRepository.getInstance().getOrderState(orderId);
      if(state >= 0) {
        states.put(orderId, state);
      } else {
        states.remove(orderId);
        counts.remove(orderId);
      }
    }
  }

  /**
   * The user has opened the order, so its news is read.
   */
  public void addOrder(Order order) {
    if(order != null && order.getObjectId() != null) {
      counts.remove(order.getObjectId());
      states.remove(order.getObjectId());
      refreshCounts();
    }
  }

  public void clearOrderCount(String orderId) {
    if(orderId != null) {
      counts.remove(orderId);
    }
  }

  public int getCountFor(Order order) {
    Integer count = counts.get(order.getObjectId());
    return (count == null) ? 0 : count;
  }

  /**
   * True while the order's news is unread.
   */
  public boolean containsOrderState(Order order) {
    return states.containsKey(order.getObjectId());
  }

  /**
   * Orders with news on the order tab 17 (states below 200), 18 (2xx) or 19 (300 and above).
   */
  public int countForTab(int tabId) {
    int count = 0;
    for(Integer state : states.values()) {
      int tab = (state < 200) ? 17 : (state < 300) ? 18 : 19;
      if(tab == tabId) {
        count++;
      }
    }
    return count;
  }

  /**
   * Orders with news, shown on the orders tab of the main screen.
   */
  public int getPendingCount() {
    return states.size();
  }

  public boolean isShowNotification() {
    return showNotification;
  }

  public void disableNotification() {
    showNotification = false;
    post(PostEvent.EVENT_TYPE_UPDATE_NOTIFICATION, false);
  }

  public void refreshCounts() {
    postCounts(PostEvent.EVENT_TYPE_UPDATE_TIPS_COUNT);
  }

  /**
   * On a worker thread, pushes the order's new state to the other party: to the mentee when the
   * current user is the order's mentor, to the mentor otherwise.
   */
  public void sendOrderMessage(final String type, final int jump, final int state, final String orderId) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Order order = LeanCloudRepository.getInstance().getOrderById(orderId);
        if(order == null) {
          return;
        }
        String targetId = null;
        String title = "";
        try {
          title = order.getTopic().getTitle();
          if(LeanCloudRepository.getInstance().canHandleOrder(order)) {
            targetId = order.getUser().getObjectId();
          } else {
            targetId = order.getTopic().getMentor().getUser().getObjectId();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        if(targetId == null) {
          return;
        }
        PushMessage message = new PushMessage();
        message.setType(type);
        message.setJump(jump);
        message.setState(state);
        message.setOrderId(orderId);
        message.setTitle(Order.getOrderStateDescribe(state));
        message.setAlert("《" + title + "》" + Order.getOrderStateDescribe(state));
        LeanCloudRepository.getInstance().pushMessage(message, targetId, PUSH_EXPIRATION_MS);
      }
    }).start();
  }

  @Override
  public void release() {
    counts.clear();
    states.clear();
    showNotification = false;
  }

  private void addCount(String orderId) {
    Integer count = counts.get(orderId);
    counts.put(orderId, (count == null) ? 1 : count + 1);
  }

  /**
   * Posts the number of orders with news under countType, each order tab's count and the
   * notification dot.
   */
  private void postCounts(int countType) {
    post(countType, getPendingCount());
    post(PostEvent.EVENT_TYPE_UPDATE_ORDER_PREPARE_TIPS, countForTab(17));
    post(PostEvent.EVENT_TYPE_UPDATE_ORDER_PROCESSING_TIPS, countForTab(18));
    post(PostEvent.EVENT_TYPE_UPDATE_ORDER_FINISH_TIPS, countForTab(19));
    post(PostEvent.EVENT_TYPE_UPDATE_NOTIFICATION, showNotification);
  }

  /**
   * Subscribers update views, so events are posted on the main thread.
   */
  private void post(final int type, final Object data) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        EventBus.getDefault().post(new PostEvent(type, data));
      }
    });
  }
}
