/*
 * Runs the screen for one VoIP call. It reads the call and order from the launching intent, shows
 * an outgoing, incoming or connected layout, and passes button clicks and EventBus events to
 * VoipCallManager and the ECDevice setup manager. Once views are bound, initCallState sets the
 * state and loads the other user and the order in the background; that data then reaches
 * updateOtherUserInfo on the UI thread. On the outgoing path, showing the layout triggers
 * reportCallerNumber, which places the call and pushes an invitation through initOtherParty. While
 * connected, timer events drive onCallTimeUpdate, which plays remaining-time sounds, reports held
 * time, caches the duration and hangs up once the order's minutes are overrun by 15 seconds.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.database.CallDurationCache;
import com.dalvoto.hiqianbei.imapi.callstate.VoipCallManager;
import com.dalvoto.hiqianbei.imapi.leancloud.CallTimeInfo;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.bean.PushMessage;
import com.dalvoto.hiqianbei.model.lean.CallingMap;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.receiver.PushReceiver;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.HashMap;
import java.util.Map;

@org.androidannotations.annotations.EActivity(R.layout.activity_call)
public class CallActivity extends BaseActivity {
    /**
     * Intent extra key rather than an action; parseIntentExtras treats the call as incoming unless
     * this boolean extra is true.
     */
    public static final String OUTGOING_CALL_ACTION = "con.yuntongxun.ecdemo.VoIP_OUTGOING_CALL";
    /**
     * Seconds per holding-time report: whenever the call timer reads a nonzero multiple of this
     * (30, 60, 90 ...), onCallTimeUpdate reports 30 seconds for the order.
     */
    public static final int HOLDING_REPORT_INTERVAL = 30;

    @org.androidannotations.annotations.ViewById
    LinearLayout callOutStateLayout, callingStateLayout;
    @org.androidannotations.annotations.ViewById
    ImageView answerButton, quietModeButton, handsFreeButton;
    /**
     * Taken from VoipCallManager.isInCall when the screen is created and not updated afterwards by
     * this class.
     */
    public boolean isConnected = false;
    private boolean isIncoming = false;
    private boolean isLoudSpeaker = false;
    private boolean isMuted = false;

    /**
     * Current CallStates value, also mirrored into VoipCallManager by setCallState so
     * initCallState can restore it.
     */
    private int callState = CallStates.OUTGOING;
    private String otherId;
    private String callId;
    private AVUser otherUser;
    Order order;
    private CallDurationCache durationUploader;
    /**
     * Call time already recorded on the order, added to the live timer seconds when
     * onCallTimeUpdate computes the time remaining; it stays 0 if no order was loaded.
     */
    private int elapsedDuration = 0;
    /**
     * Counts timer ticks on outgoing calls: the first cached save happens on the 11th tick, when
     * the counter is found at 10 and reset to 0, then every 10 ticks after that.
     */
    private int uploadCounter = 0;
    @org.androidannotations.annotations.ViewById
    SimpleDraweeView callBackgroundImage;
    @org.androidannotations.annotations.ViewById
    ImageView backButton;
    @org.androidannotations.annotations.ViewById
    SimpleDraweeView otherAvatarView;
    @org.androidannotations.annotations.ViewById
    TextView otherNameView;
    @org.androidannotations.annotations.ViewById
    LinearLayout stateTipsLayout;
    @org.androidannotations.annotations.ViewById
    ImageView networkStateIcon;
    @org.androidannotations.annotations.ViewById
    TextView stateTipsView;
    @org.androidannotations.annotations.ViewById
    TextView callDurationView;

    @org.androidannotations.annotations.ViewById
    LinearLayout callInStateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the static PushReceiver state reads OUTGOING, the call id carried by this intent is
        // rejected before the screen sets anything else up.
        if (PushReceiver.callState == CallStates.OUTGOING) {
            VoipCallManager.getInstance().rejectIncomingCall(getIntent().getStringExtra("com.ccp.phone.callId"));
        }
        // Registers onEvent for PostEvents; onDestroy unregisters, and the two must stay paired or
        // the bus keeps a reference to a finished activity.
        de.greenrobot.event.EventBus.getDefault().register(this);
        durationUploader = new CallDurationCache();
        isConnected = VoipCallManager.getInstance().isInCall();
    }

    /**
     * Runs on the UI thread via the generated subclass. Without an "otherId" extra the screen
     * closes; otherwise it dials that number, sends the push invitation for the order (nothing is
     * sent if order is null) and reloads the call details.
     */
    @org.androidannotations.annotations.UiThread
    public void initOtherParty() {
        String otherPhone = getIntent().getStringExtra("otherId");
        if (otherPhone == null) {
           finish();
        } else {
           VoipCallManager.getInstance().makeCall2(otherPhone);
           otherId = otherPhone;
           pushCallInvitation(order);
           loadCallDetails();
        }
    }

    /**
     * Runs after view binding. VoipCallManager.getRetries returns the last state stored by
     * setCallState, so a nonzero value such as 3 reopens the connected layout; 0 means nothing is
     * stored, and the direction from the intent decides between INCOMING and OUTGOING.
     */
    @org.androidannotations.annotations.AfterViews
    void initCallState() {
        parseIntentExtras();
        if (VoipCallManager.getInstance().getRetries() == 0) {
            if (isIncoming) {
                setCallState(CallStates.INCOMING);
            } else {
                setCallState(CallStates.OUTGOING);
            }
        } else {
            setCallState(VoipCallManager.getInstance().getRetries());
        }
        // Started after the state is chosen so the layout shows at once while user and order load
        // in the background.
        loadCallDetails();
    }

    /**
     * Fills isIncoming, callId, otherId and order from the intent; otherId falls back to the
     * manager's stored peer phone only for incoming calls with no caller extra.
     */
    private void parseIntentExtras() {
        isIncoming = !getIntent().getBooleanExtra(OUTGOING_CALL_ACTION, false);
        callId = getIntent().getStringExtra("com.ccp.phone.callId");
        String caller = getIntent().getStringExtra("com.ccp.phone.caller");
        otherId = caller;
        try {
            String orderId = getIntent().getStringExtra("order");
            if (!TextUtils.isEmpty(orderId)) {
                // The order arrives as a key into DataCache; it is removed right after reading, so
                // only the first screen launched with that key receives it. A failed cast is
                // caught and leaves order null.
                order = (Order) DataCache.getInstance().get(orderId);
                DataCache.getInstance().remove(orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (caller != null) {
           // Stores the caller so a later launch without the caller extra can recover it through
           // getPeerPhone.
           VoipCallManager.getInstance().setPeerPhone(caller);
        }
        if (otherId == null && isIncoming) {
            otherId = VoipCallManager.getInstance().getPeerPhone();
        }
    }

    /**
     * Single entry point for state changes: it stores the state, mirrors it into the manager,
     * refreshes the call notification and swaps layouts. A value outside OUTGOING, INCOMING and
     * CONNECTED changes no layout, and updateCallPrompt shows no notification for it.
     */
    private void setCallState(int state) {
        this.callState = state;
        VoipCallManager.getInstance().setRetries(this.callState);
        updateCallPrompt(this.callState);
        switch (state) {
            case CallStates.OUTGOING:
                showOutgoingLayout();
                break;
            case CallStates.INCOMING:
                showIncomingLayout();
                break;
            case CallStates.CONNECTED:
                showConnectedLayout();
                break;
            default:
        }
    }

    private void showOutgoingLayout() {
        // Skips everything, including placing the call, when the views are not bound yet.
        if (callInStateLayout != null) {
            callInStateLayout.setVisibility(View.GONE);
            callOutStateLayout.setVisibility(View.VISIBLE);
            callingStateLayout.setVisibility(View.GONE);

            backButton.setVisibility(View.INVISIBLE);
            callDurationView.setVisibility(View.INVISIBLE);

            stateTipsView.setTextColor(Color.argb(255, 255, 255, 255));
            // Placing the outgoing call hangs off showing this layout, so each switch to OUTGOING
            // with bound views dials again.
            reportCallerNumber();
        }
    }

    /**
     * Runs on a background thread via the generated subclass. It saves a calling map from this
     * user's phone to the order id, which loadCallDetails on the other side finds through
     * getCallingMapByPhone, and then calls initOtherParty. If reading the own phone throws, null
     * is passed on as the phone.
     */
    @org.androidannotations.annotations.Background
    public void reportCallerNumber() {
        String userPhoneNumber = null;
        try {
            userPhoneNumber = User.getInstance().getUser().getMobilePhoneNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (order != null) {
            LeanCloudRepository.getInstance().saveCallingMap(userPhoneNumber, order.getObjectId());
        }
        initOtherParty();
    }

    private void showIncomingLayout() {
        callInStateLayout.setVisibility(View.VISIBLE);
        callOutStateLayout.setVisibility(View.GONE);
        callingStateLayout.setVisibility(View.GONE);

        backButton.setVisibility(View.INVISIBLE);
        callDurationView.setVisibility(View.INVISIBLE);

        stateTipsView.setText(DateFormatter.getString(R.string.in_call_prompt));
        stateTipsView.setTextColor(Color.argb(255, 255, 255, 255));
    }

    private void showConnectedLayout() {
        callInStateLayout.setVisibility(View.GONE);
        callOutStateLayout.setVisibility(View.GONE);
        callingStateLayout.setVisibility(View.VISIBLE);

        backButton.setVisibility(View.VISIBLE);
        callDurationView.setVisibility(View.VISIBLE);

        stateTipsView.setTextColor(Color.argb(255, 255, 255, 255));
    }

    /**
     * Acts only while OUTGOING; in other states the click is ignored.
     */
    @org.androidannotations.annotations.Click
    public void btnCancelPhone(View v) {
        switch (callState) {
            case CallStates.OUTGOING:
                VoipCallManager.getInstance().hangUp();
                NotificationHelper.getInstance().cancelCallNotification(this);
                finish();
                break;
        }
    }

    @org.androidannotations.annotations.Click
    public void btnRejectPhone(View v) {
        switch (callState) {
            case CallStates.INCOMING:
                // The call is declined only when the intent carried a call id, but the
                // notification is cancelled either way.
                if (!TextUtils.isEmpty(callId)) {
                    VoipCallManager.getInstance().declineCall(callId);
                }
                NotificationHelper.getInstance().cancelCallNotification(this);
                break;
        }
    }

    @org.androidannotations.annotations.Click
    public void btnEndPhone(View v) {
        switch (callState) {
            case CallStates.CONNECTED:
                VoipCallManager.getInstance().hangUp();
                NotificationHelper.getInstance().cancelCallNotification(this);
                finish();
                break;
        }
    }

    @org.androidannotations.annotations.Click
    public void btnAnswerPhone(View v) {
        // Switches to CONNECTED only after acceptCall2 was called with a non-empty call id;
        // without one, the state stays INCOMING.
        switch (callState) {
            case CallStates.INCOMING:
                if (!TextUtils.isEmpty(callId)) {
                    VoipCallManager.getInstance().acceptCall2(callId);
                    setCallState(CallStates.CONNECTED);
                }
                break;
        }
    }

    @org.androidannotations.annotations.Click
    public void btnBack(View v) {
        finish();
    }

    @org.androidannotations.annotations.Click
    public void btnQuietMode(View v) {
        switch (callState) {
            case CallStates.CONNECTED:
                // isMuted tracks the mute state locally because the code never reads it back from
                // the SDK; the icon follows the same flag.
                if (isMuted) {
                    ECDevice.getECVoIPSetupManager().setMute(false);
                    isMuted = false;
                    quietModeButton.setImageResource(R.drawable.btn_silence_normal);
                } else {
                    ECDevice.getECVoIPSetupManager().setMute(true);
                    isMuted = true;
                    quietModeButton.setImageResource(R.drawable.btn_silence_pressing);
                }
                break;
        }
    }

    @org.androidannotations.annotations.Click
    public void btnHandsFreeMode(View v) {
        switch (callState) {
            case CallStates.CONNECTED:
                // Same local-flag toggle as mute, applied to the loudspeaker and only while
                // CONNECTED.
                if (isLoudSpeaker) {
                    ECDevice.getECVoIPSetupManager().enableLoudSpeaker(false);
                    isLoudSpeaker = false;
                    handsFreeButton.setImageResource(R.drawable.btn_hanging_normal);
                } else {
                    ECDevice.getECVoIPSetupManager().enableLoudSpeaker(true);
                    isLoudSpeaker = true;
                    handsFreeButton.setImageResource(R.drawable.btn_hanging_pressing);
                }
                break;
        }
    }

    public void onEvent(PostEvent event) {
        if (event != null) {
            // Type 4 closes the screen, 5 marks the call connected, 6 carries a CallTimeInfo timer
            // tick and 31 carries a String shown as the state tip.
            switch (event.getType()) {
                case 4:
                    finish();
                    break;
                case 5:
                    setCallState(CallStates.CONNECTED);
                    break;
                case 6:
                    event.getData();
                    // Ticks are dropped if the duration view is unbound or the payload is not a
                    // CallTimeInfo.
                    if (callDurationView != null && event.getData() != null && event.getData() instanceof CallTimeInfo) {
                        CallTimeInfo callTimeInfo = (CallTimeInfo) event.getData();
                        callDurationView.setText(callTimeInfo.getFormattedTime());
                        onCallTimeUpdate(callTimeInfo);
                    }
                    break;
                case 31:
                    if (stateTipsView != null) {
                        String stateTips = (String) event.getData();
                        stateTipsView.setText(stateTips);
                    }
                    break;
            }
        }
    }

    /**
     * The back key is swallowed, so the screen leaves through the finish calls in the click
     * handlers, initOtherParty and event type 4.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Background work: the other user is fetched by phone and the order through the calling map
     * only when still missing, so repeated calls reuse earlier results. With no order, reading the
     * elapsed duration throws, the error is caught and elapsedDuration keeps its previous value.
     */
    @org.androidannotations.annotations.Background
    public void loadCallDetails() {
        // load others
        if (otherUser == null) {
            otherUser = LeanCloudRepository.getInstance().getUserByPhone(otherId, true);
        }
        // load order
        if (order == null) {
            CallingMap callingMap = LeanCloudRepository.getInstance().getCallingMapByPhone(otherId);
            if (callingMap != null && !TextUtils.isEmpty(callingMap.getOrderId())) {
                order = LeanCloudRepository.getInstance().getOrderById(callingMap.getOrderId());
            }
        }
        try {
            elapsedDuration = order.getAlreadyCallDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateOtherUserInfo(otherUser, order);
    }

    /**
     * UI-thread step that does nothing unless both user and order are known.
     */
    @org.androidannotations.annotations.UiThread
    public void updateOtherUserInfo(AVUser otherUser, Order order) {
        // check data validate
        if (order == null || otherUser == null) {
            return;
        }
        String nickname = otherUser.getString("nickname");
        AVFile avatar = otherUser.getAVFile("avatar");
        // update name if not null
        if (nickname != null && otherNameView != null) {
            otherNameView.setText(nickname);
        }
        // update avatar if not null
        if (avatar != null && otherAvatarView != null) {
            // The foreground avatar uses a 150 by 150 thumbnail, while the background uses the
            // full file URL.
            otherAvatarView.setImageURI(Uri.parse(avatar.getThumbnailUrl(false, 150, 150)));
            loadBackgroundAvatar(avatar);
        }
        try {
            // Repeated here because the notification from setCallState was skipped while otherUser
            // was still null.
            updateCallPrompt(callState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the system call notification with the other user's nickname and a prompt chosen by
     * state; it does nothing while otherUser is null.
     */
    private void updateCallPrompt(int state) {
        boolean shouldShowLocalNotification = true;
        String callPrompt = "";
        if (otherUser != null) {
            switch (state) {
                case CallStates.OUTGOING:
                    callPrompt = DateFormatter.getString(R.string.to_call_prompt);
                    break;
                case CallStates.INCOMING:
                    callPrompt = DateFormatter.getString(R.string.in_call_prompt);
                    break;
                case CallStates.CONNECTED:
                    callPrompt = DateFormatter.getString(R.string.calling_notification_tips);
                    break;
                default:
                    shouldShowLocalNotification = false;
            }
            if (shouldShowLocalNotification) {
                NotificationHelper.getInstance().showCallNotification(this, otherUser.getString("nickname"), callPrompt);
            }
        }
    }

    /**
     * With no order, nothing is sent. The push target is the order's user when canHandleOrder is
     * true, otherwise the user of the topic's mentor; a failed lookup leaves the target null and
     * still calls pushMessage.
     */
    private void pushCallInvitation(Order order) {
        if (order != null) {
            PushMessage pushMessage = new PushMessage();
            pushMessage.setType("call");
            pushMessage.setState(0);
            pushMessage.setJump(0);
            pushMessage.setOrderId(order.getObjectId());
            try {
                pushMessage.setTitle(order.getUser().getString("nickname") + "向你发起了语音通话");
                pushMessage.setAlert(order.getUser().getString("nickname") + "向你发起了语音通话");
            } catch (Exception e) {
                e.printStackTrace();
            }
            pushMessage.setSound("call");
            String targetUserId = null;
            if (LeanCloudRepository.getInstance().canHandleOrder(order)) {
                try {
                    targetUserId = order.getUser().getObjectId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    targetUserId = order.getTopic().getMentor().getUser().getObjectId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LeanCloudRepository.getInstance().pushMessage(pushMessage, targetUserId, 20L);
        }
    }

    /**
     * Calls the cloud function setHoldingTime with the order id and the seconds; it skips zero or
     * negative seconds and a missing order.
     */
    public void reportHoldingTime(int seconds) {
        if (seconds > 0 && order != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("order", order.getObjectId());
            params.put("time", seconds);
            AVCloud.callFunctionInBackground("setHoldingTime", params, new CallDurationCallback(this));
        }
    }

    private void loadBackgroundAvatar(AVFile file) {
        Uri imageUri = Uri.parse(file.getUrl());
        RedMeshPostprocessor redMeshPostprocessor = new RedMeshPostprocessor(this);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri).setPostprocessor(redMeshPostprocessor).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(callBackgroundImage.getController())
                .build();
        callBackgroundImage.setController(controller);
    }

    /**
     * Remaining seconds are the order minutes times 60 minus the recorded and live seconds. For
     * example, a 30-minute order (1800 s) with 600 recorded and a timer at 600 leaves 600 and
     * plays the ten-minute sound. The sounds need exact matches, so each fires only on the tick
     * that hits 600, 60 or 0.
     */
    private void onCallTimeUpdate(CallTimeInfo callTimeInfo) {
        if (callTimeInfo != null && order != null) {
            int orderTotalSeconds = order.getDuration() * 60;
            int callDuration = callTimeInfo.getSeconds();
            int restLength = 0;
            restLength = orderTotalSeconds - (elapsedDuration + callDuration);
            Logger.info("restLength = " + restLength);
            if (restLength == 600) {
                ReminderManager.playSound(this, R.raw.left_ten_minutes_tips);
            } else if (restLength == 60) {
                ReminderManager.playSound(this, R.raw.left_one_minute_tips);
            } else if (restLength == 0) {
                ReminderManager.playSound(this, R.raw.end_tips);
            }
            // check and report
            if (VoipCallManager.getInstance().isOutgoing()) {
                if (callDuration != 0 && callDuration % HOLDING_REPORT_INTERVAL == 0) {
                    try {
                        reportHoldingTime(HOLDING_REPORT_INTERVAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uploadCounter >= 10) {
                    uploadCounter = 0;
                    durationUploader.saveDuration(order.getObjectId(), callDuration);
                }
                uploadCounter++;
            }
            // Allows 15 seconds past zero: in the example above, the timer reaches 1215 s before
            // event 30 and the end notice are posted and the call is hung up.
            if (restLength <= -15) {
                de.greenrobot.event.EventBus.getDefault().post(new PostEvent(30, null));
                postCallEndedNotice();
                VoipCallManager.getInstance().hangUp();
            }
            // Refreshed on every tick that passes the order check.
            updateNetworkState();
        }
    }

    /**
     * Writes to the tip view and icon without null checks. For low quality, the text alpha drops
     * from 255 to 136.
     */
    private void updateNetworkState() {
        if (VoipCallManager.getInstance().isNetworkGood()) {
            String networkPrompt = DateFormatter.getString(R.string.network_state_high);
            networkStateIcon.setVisibility(View.VISIBLE);
            networkStateIcon.setImageResource(R.drawable.icon_conversation_conection_high);
            stateTipsView.setText(networkPrompt);
            stateTipsView.setTextColor(Color.argb(255, 255, 255, 255));
        } else {
            String networkPrompt = DateFormatter.getString(R.string.network_state_low);
            networkStateIcon.setVisibility(View.VISIBLE);
            networkStateIcon.setImageResource(R.drawable.icon_conversation_conection_low);
            stateTipsView.setText(networkPrompt);
            stateTipsView.setTextColor(Color.argb(136, 255, 255, 255));
        }
    }

    private void postCallEndedNotice() {
        OrderMessage orderMessage = new OrderMessage();
        orderMessage.setType(2);
        orderMessage.setMessageContent1(DateFormatter.getString(R.string.active_end_the_call));
        // Attributes are committed before the message is posted as event 32.
        orderMessage.commitAttrs();
        PostEvent event = new PostEvent(32, orderMessage);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

     /**
      * Plain int codes; the same values are stored through VoipCallManager.setRetries, where 0
      * matches IDLE and is read as "no saved state".
      */
     public static class CallStates {
        public static final int IDLE = 0;
        public static final int OUTGOING = 1;
        public static final int INCOMING = 2;
        public static final int CONNECTED = 3;
    }
}
