/*
 * Dispatches broadcasts by their action string. Push invitations become notifications and order
 * updates, and phone-state broadcasts re-register a call-state listener. Restart broadcasts force
 * an IM login, and connectivity changes force one only when the network is up and the VoIP
 * connection is down. The static callState field is shared with CallStateListener, which writes
 * it. The static callStateListener keeps the registered listener across broadcasts, so a later
 * phone-state broadcast can unregister it.
 */
package com.dalvoto.hiqianbei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.imapi.callstate.VoipCallManager;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.bean.PushMessage;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPaySuccessActivity_;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Intent extra key that holds the push payload string parsed by handleInvitation.
     */
    public static final String EXTRA_DATA = "com.avoscloud.Data";
    public static final String ACTION_RESTART = "com.dalvoto.hiqianbei.im.service.ACTION_RESTART";
    public static final String ACTION_INVITATION = "com.avoscloud.chat.INVITATION_ACTION";
    private static String ACTION_CONNECTIVITY_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";
    // 空闲状态记为 3
    public static int callState = 3;
    /**
     * Static so the listener outlives this receiver instance and a later broadcast can unregister
     * it.
     */
    private static PhoneStateListener callStateListener;

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        // A null or empty action is dropped here, so the branches below never compare against
        // null.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals(ACTION_INVITATION)) {
            handleInvitation(context, intent);
        } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            String phoneNO = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            listenPhoneState(context);
        } else if (action.equals(ACTION_RESTART)) {
            IMLoginManager.getInstance().forceLogin();
        } else if (action.equals(ACTION_CONNECTIVITY_CHANGED)) {
            // Re-login happens only when the network is available and the VoIP connection is down;
            // a drop, or an already connected session, does nothing.
            if (DateFormatter.isNetworkAvailable()) {
                boolean connected = VoipCallManager.getInstance().isConnected();
                if (!connected) {
                    Logger.info("网络连接成功，正在重新登录");
                    IMLoginManager.getInstance().forceLogin();
                }
            }
        }
    }

    /**
     * Parses the payload through PushOrderManager, shows a notification for order messages, hands
     * them to processOrderMessage, then marks the message id in LeanCloudRepository. Any exception
     * from parsing through marking is logged and swallowed, including one thrown by a null type,
     * so the broadcast does not crash.
     */
    private void handleInvitation(Context context, Intent intent) {
        final String data = intent.getStringExtra(EXTRA_DATA);
        if (!TextUtils.isEmpty(data)) {
            try {
                PushMessage message = PushOrderManager.getInstance().parseMessage(data);
                if (null != message) {
                    // An order message with state 100 opens OrderPaySuccessActivity_ when tapped,
                    // and any other order state opens MainActivity_. Other message types get no
                    // notification.
                    if (message.getType().equals("order")) {
                        if (message.getState() == 100) {
                            NotificationHelper.getInstance()
                                    .showPushNotification(context, message.getTitle(),
                                            message.getAlert(), OrderPaySuccessActivity_.class,
                                            message.getJump(), message.getId());
                        } else {
                            NotificationHelper.getInstance()
                                    .showPushNotification(context, message.getTitle(),
                                            message.getAlert(), MainActivity_.class,
                                            message.getJump(), message.getId());
                        }
                    }
                    if (message.getType().equals("order")) {
                        PushOrderManager.getInstance().processOrderMessage(message, false);
                    }
                    // Runs for every parsed message, order or not, after the order handling above.
                    LeanCloudRepository.getInstance().setMessageState(message.getId(), true);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Registers a new CallStateListener on every phone-state broadcast, replacing the previous one;
     * the listener writes the static callState.
     */
    private void listenPhoneState(Context context) {
        TelephonyManager telephony = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (callStateListener != null) {
            telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        callStateListener = new CallStateListener(this);
        telephony.listen(callStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

}
