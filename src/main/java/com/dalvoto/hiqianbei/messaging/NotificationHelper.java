/*
 * Builds and posts the app's system notifications for calls, login, jumps, pushes and chats, each
 * through NotificationManager with a PendingIntent for an activity. Fixed ids (chat 1, call 2,
 * login 3, jump 4) make a new notification of one kind replace the previous one. Push
 * notifications instead take an id summed from their key, and intent notifications take a random
 * id when none is positive. The singleton records whether the login notification is showing and
 * posts at most one chat notification per MIN_NOTIFY_INTERVAL_MS. ReceivedPushMessageCache keeps a
 * push key from notifying twice.
 */
package com.dalvoto.hiqianbei.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avospush.notification.NotificationCompat;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.database.ReceivedPushMessageCache;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatCache;
import com.dalvoto.hiqianbei.imapi.leancloud.MessageUtils;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.model.database.ReceivedPushMessage;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.CallActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.ChatActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPaySuccessActivity_;
import com.dalvoto.hiqianbei.util.DateFormatter;

import java.util.Random;

/**
 * 消息通知帮助类
 * 
 */
public class NotificationHelper {
	/**
	 * A chat notification that arrives within this many milliseconds of the last one posted is
	 * dropped, not queued.
	 */
	private static final long MIN_NOTIFY_INTERVAL_MS = 1000;
	private static final int NOTIFY_ID_JUMP = 4;
	private static final int NOTIFY_ID_LOGIN = 3;
	private static final int NOTIFY_ID_CHAT = 1;
	private static final int NOTIFY_ID_CALL = 2;

  /**
   * 本类的单例对象
   */
  private static NotificationHelper instance;

  /**
   * Set when the login notification is shown. Cleared by cancelLoginNotification and
   * cancelCallNotification.
   */
  public boolean isLoginShowing() {
		return loginShowing;
	}
  /**
   * Static, so the throttle is shared across instances; it is set as soon as a chat notification
   * passes the throttle, before that notification is built.
   */
  private static long lastChatNotifyTime = 0;
  private boolean loginShowing = false;
  
  public static NotificationHelper getInstance(){
		if(instance == null) {
			instance = new NotificationHelper();
		}

    return instance;
	}

  //--- 通话通知 ---
	public void showCallNotification(Context context, String title,	String content) {
		Intent intent = new Intent(context, CallActivity_.class);
		int notifyId = NOTIFY_ID_CALL;
    // Request code equals the call id; with flag 0, an existing PendingIntent with the same code
    // and an equal intent is reused unchanged.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, 0);
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
            .setContentTitle(title).setAutoCancel(true).setContentIntent(pendingIntent)
            .setContentText(content);

    NotificationManager notificationManager =
        (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

    Notification notification = builder.build();
    // This assignment replaces every flag the builder set, FLAG_AUTO_CANCEL from setAutoCancel
    // included, so the call notification stays until cancelCallNotification removes it.
    notification.flags = Notification.FLAG_ONGOING_EVENT;

		notificationManager.notify(notifyId, notification);
	}

  public void cancelCallNotification(Context context) {
    cancelNotification(context, NOTIFY_ID_CALL);
    loginShowing = false;
  }
  private void cancelNotification(Context context, int notifyId) {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(notifyId);
  }

  //--- 登录 ---
  public void showLoginNotification(Context context) {
		String title = DateFormatter.getString(R.string.long_distance_login_title_tips);
		String content = DateFormatter.getString(R.string.long_distance_login_content_tips);

		Intent intent = new Intent(context, LoginActivity_.class);
		intent.putExtra("relogin", true);

		// Not ongoing, so the login notification keeps auto-cancel and can be dismissed.
		showNotification(context, title, content, intent, NOTIFY_ID_LOGIN, false);
	}

	public void cancelLoginNotification(Context context) {
    cancelNotification(context, NOTIFY_ID_LOGIN);
    loginShowing = false;
	}

  /**
   * Shared path for login and jump notifications: sound and vibration defaults, and auto-cancel
   * unless isOnGoing. Sets loginShowing only for the login notification.
   */
  private void showNotification(Context context, String title, String content, Intent intent,
      int notificationId, boolean isOnGoing) {
    // An existing PendingIntent matching this request code and intent has its extras replaced
    // by the new ones.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
            .setContentTitle(title).setAutoCancel(true).setContentIntent(pendingIntent)
            .setContentText(content);

    NotificationManager notificationManager =
        (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

    Notification notification = builder.build();
    // For ongoing notifications the builder's flags, auto-cancel included, are overwritten, so
    // jump notifications stay until cancelJumpNotification removes them.
    if(isOnGoing){
      notification.flags = Notification.FLAG_ONGOING_EVENT;
    }
    notificationManager.notify(notificationId, notification);
    if(notificationId == NOTIFY_ID_LOGIN) {
      loginShowing = true;
    }
  }

  public void showJumpNotification(Context context,String title, String content, Class<?> target,
      int jumpType, String cancelRemindAction) {
    Intent intent = new Intent(context, target);
    intent.putExtra("jump", jumpType);
    intent.putExtra("cancelRemindAction", cancelRemindAction);

    showNotification(context, title, content, intent, NOTIFY_ID_JUMP, true);
  }

  public void cancelJumpNotification(Context context) {
    cancelNotification(context, NOTIFY_ID_JUMP);
  }

  public void showPushNotification(Context context, String title, String content, Class<?> target, int jump, String key) {

    // The first call with a key records it as received and goes on; a later call with a key
    // already marked received returns without notifying.
    ReceivedPushMessageCache cache = new ReceivedPushMessageCache();
    ReceivedPushMessage pushMessage = cache.getReceived(key);
    if(pushMessage == null) {
      cache.saveReceived(key, true);
    }
    else {
      if(pushMessage.isReceived()) {
        return;
      }
      else {
        cache.saveReceived(key ,true);
      }
    }

    Intent intent = new Intent();
    // For OrderPaySuccessActivity_ the intent gets no component, so it carries only the jump
    // extra.
    if(target != OrderPaySuccessActivity_.class) {
      intent.setComponent(new ComponentName(context, target));
    }
    intent.putExtra("jump", jump);

    // One key always gives one id, so a repeat with that key replaces the earlier notification.
    // Keys with the same bytes in a different order, such as "ab" and "ba" (97 + 98 = 195), share
    // an id. A zero sum becomes -1, which showIntentNotification replaces with a random id.
    int notificationId = sumBytes(key);

    showIntentNotification(context, title, content, null, (notificationId == 0? -1 : notificationId), intent);
  }
  /**
   * Adds the key's bytes, taken in the platform default charset, as signed values. Non-ASCII bytes
   * therefore count as negative numbers, and the sum can be zero or below. An empty or null key
   * gives 0.
   */
  public static int sumBytes(String key) {
    int sum = 0;
    if(!TextUtils.isEmpty(key)) {
      byte[] keybytes = key.getBytes();
      for(byte b : keybytes) {
        sum += b;
      }
    }

    return sum;
  }

  public void showIntentNotification(Context context,String title, String content, String sound, int notificationId, Intent intent) {

    // An id of zero or below is replaced by a random int, which may itself be negative. That value
    // serves as both request code and notification id, so such notifications get different ids,
    // apart from chance collisions.
    if(notificationId <= 0) {
      notificationId = new Random().nextInt();
    }
    // With flag 0, a reused id and an equal intent return the existing PendingIntent, and its old
    // extras are kept.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, 0);
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
            .setContentTitle(title).setAutoCancel(true).setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
            .setContentText(content);

    NotificationManager notificationManager =
        (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

    Notification notification = builder.build();
    if(sound != null && sound.trim().length() > 0) {
      Uri soundUri = Uri.parse("android.resource://" + sound);
      notification.sound = soundUri;
    }


    notificationManager.notify(notificationId, notification);

  }

	/**
	 * 发送聊天通知
	 * 
	 */
	public void showChatNotification(Context context, String title, AVIMConversation conversation, AVIMTypedMessage message){
		// The title parameter is not used; the title comes from the sender lookup or the message
		// attributes.
		this.postChatNotification(context, conversation, message);
	}

	/**
	 * 显示聊天通知
	 * 
	 */
  private void postChatNotification(Context context, AVIMConversation conversation, AVIMTypedMessage message) {
    long now = System.currentTimeMillis();
    if(now - lastChatNotifyTime < MIN_NOTIFY_INTERVAL_MS) {
      // 限制通知频率
      return;
    }
    lastChatNotifyTime = System.currentTimeMillis();

    int iconId = context.getApplicationInfo().icon;
    Notification.Builder builder = new Notification.Builder(context);

    String text = MessageUtils.getMessageText(message);

    CharSequence otherName = message.getFrom();

    // By default the name is the sender id and there is no order id; the message attributes can
    // override both.
    String orderId = null;
    // This branch has to stay ahead of the AVIMTextMessage branch, because the cast shows an
    // OrderMessage is a text message and that branch would otherwise take it. Its text is replaced
    // by the cancel-call tip whether or not attributes are present.
    if(message instanceof OrderMessage) {
      if(((AVIMTextMessage)message).getAttrs() != null) {
        // Each lookup has its own try, so a failure in one keeps the other's result. A failed cast
        // leaves the earlier value, and the same holds for the attribute lookups below.
        try {
          otherName = ((OrderMessage) message).getUsername();
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          orderId = ((OrderMessage) message).getOrderId();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      text = DateFormatter.getString(R.string.cancel_call_tips);
    }
    else if(message instanceof AVIMTextMessage) {
      if(((AVIMTextMessage)message).getAttrs() != null) {
        try {
          otherName = (CharSequence)((AVIMTextMessage)message).getAttrs().get("username");
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          orderId = (String)((AVIMTextMessage)message).getAttrs().get("orderId");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    }
    else if(message instanceof AVIMImageMessage) {
      if(((AVIMImageMessage)message).getAttrs() != null) {
        try {
          otherName = (CharSequence)((AVIMImageMessage)message).getAttrs().get("username");
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          orderId = (String)((AVIMImageMessage)message).getAttrs().get("orderId");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    Intent intent = new Intent(context, ChatActivity_.class);
    intent.putExtra("conversationId", conversation.getConversationId());
    intent.putExtra("otherId", message.getFrom());
    intent.putExtra("otherName", otherName);
    intent.putExtra("orderId", orderId);

    // A random request code keeps this conversation's extras from being merged into an earlier
    // PendingIntent. The notification id stays NOTIFY_ID_CHAT, so each chat notification replaces
    // the last one.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(context, new Random().nextInt(), intent, 0);

    SenderInfo sender = findSender(message.getFrom());

    // A cached user's username takes precedence over the name taken from the message.
    CharSequence title = (sender != null)? sender.getUsername() : otherName;
    builder.setContentIntent(pendingIntent).setSmallIcon(iconId)
        .setWhen(System.currentTimeMillis())
        .setContentTitle(title)
        .setContentText(text)
        .setAutoCancel(true)
        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = builder.getNotification();
    notification.defaults |= Notification.DEFAULT_SOUND;
    notification.defaults |= Notification.DEFAULT_VIBRATE;
    manager.notify(NOTIFY_ID_CHAT, notification);
  }

  /**
   * Returns a SenderInfo holding only the username of the user cached in ChatCache, or null if
   * none is cached; the nickname stays unset.
   */
  public SenderInfo findSender(String senderId) {
    AVUser user = ChatCache.getUser(senderId);
    if(user == null) {
      return null;
    }

    SenderInfo sender = new SenderInfo();
    sender.setUsername(user.getUsername());

    return sender;
  }

  /**
   * Cancels all of this app's notifications, including ones not posted through this class.
   */
  public void cancelAllNotifications(Context context) {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancelAll();
  }

  public static class SenderInfo {
    private String username;
    private String nickname;

    public String getUsername() {
      return username;
    }

    public void setUsername(String username) {
      this.username = username;
    }

    public String getNickname() {
      return nickname;
    }

    public void setNickname(String nickname) {
      this.nickname = nickname;
    }
  }
}
