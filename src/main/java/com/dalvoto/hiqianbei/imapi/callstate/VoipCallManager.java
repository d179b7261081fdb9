/*
 * Singleton that holds the VoIP SDK session and tracks a single callId. Login goes through
 * ECDevice.initial, then onInitialized fills ECInitParams and calls ECDevice.login. Connect
 * failures lead to a background relogin or a full logout. An outgoing call starts a heartbeat
 * timer that waits for an answer: it redials after 10 s when the peer can't be reached and hangs
 * up on the first tick past 55 s. Answering starts a one-second duration timer. Both timers run
 * off the main thread and report through CallHandler, and call progress goes out as EventBus
 * PostEvents.
 */
package com.dalvoto.hiqianbei.imapi.callstate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.HiApplication;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.common.Config;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.messaging.OrderListManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.messaging.TimerManager;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.third.CallActivity_;
import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VideoRatio;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class VoipCallManager implements ECDevice.InitListener, ECDevice.OnECDeviceConnectListener, ECVoIPCallManager.OnVoIPListener {

    private static VoipCallManager instance;
	/**
	 * Application context, used for SDK initialization, the pending intent and notifications;
	 * login does nothing when it is null.
	 */
	Context context = HiApplication.getAppContext();
	private boolean inCall = false;
	private int retries = 0;
	private Timer durationTimer;
	private boolean outgoing = false;
	int callSeconds = 0;
	private boolean durationTimerStarted = false;
	private boolean pendingRedial = false;
	boolean waitingForPeer = false;//判断对方在线的状态
	private boolean connected = false;
	/**
	 * Bound to the looper of the thread that first calls getInstance; timer threads send their
	 * results here instead of touching the UI directly.
	 */
	Handler handler = new CallHandler(this);
	private boolean loggingOut = false;

	static final int MSG_CALL_DURATION = 10003;
	static final int MSG_HEARTBEAT = 10004;
	static final int MSG_PEER_OFFLINE = 10005;
	static final int MSG_CALL_TIMEOUT = 10006;
	static final int MSG_RELOGIN = 10007;
	static final int MSG_LOGOUT=10008;

	private static final String APP_KEY = Config.cloudKeyThree;
	private static final String APP_TOKEN =Config.cloudKeyFour;


	Timer heartbeatTimer;
	private String callId;
	private String userId;
	private ECInitParams initParams;
	private Order order;
	private String peerPhone;
	private AVUser currentUser;
	private String redialPhone;

	public boolean isConnected() {
		return connected;
	}

	public void setCurrentUser(AVUser currentUser) {
		this.currentUser = currentUser;
	}

	public AVUser getCurrentUser() {
		return currentUser;
	}


	public boolean isInCall() {
		return inCall;
	}

	public Order getOrder() {
		return order;
	}

	public String getUserId() {
		return userId;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public static VoipCallManager getInstance() {
		if (instance == null) {
			instance = new VoipCallManager();
		}
		return instance;
	}

    private boolean loginPending = false;
    /**
     * Counts relogins since the last login request; retryLogin stops at five until resetLoginState
     * sets it back to zero.
     */
    private int loginAttempts = 0;

    public void reconnect() {
		retryLogin(userId);
    }

    public void retryLogin(String phone){
		if(TextUtils.isEmpty(phone)||loginPending||loginAttempts>=5) {
			return;
		}

		// Runs after the checks, so a skipped retry leaves the SDK as it is.
		logoutSdk();

		// Offline, the SDK stays logged out, so an active call is hung up instead of being left
		// open.
		if (!DateFormatter.isNetworkAvailable()) {
			DateFormatter.showToast(DateFormatter.getString(R.string.im_login_fail_check_network));
			if(inCall){
				hangUp();
			}
		} else {
			loginAttempts += 1;
			login(phone, true);
		}
	}

	public void login(String phone, boolean relogin) {

		this.userId = phone;
		boolean working = true;

		// The SDK is initialized only when a context exists and the platform level is 22 or lower;
		// otherwise only userId is recorded.
		if (context == null || Build.VERSION.SDK_INT > 22) {
			working = false;
		}

		if (working) {
			// A relogin always tears down and reinitializes the SDK; a plain login initializes
			// only when the SDK is not yet up, so repeated calls do not restart it.
			if(relogin) {
				logoutSdk();
				ECDevice.unInitial();
				// loginPending blocks retryLogin until onInitialized or onError clears it.
				loginPending=true;
				ECDevice.initial(context, this);
			}else if (!ECDevice.isInitialized()) {
                loginPending=true;
				ECDevice.initial(context, this);
			}
		}
	}

	@Override
	public void onInitialized() {
		// Existing params are reused unless they are missing or empty; reset() then clears them
		// before each field is set again.
		if (initParams == null || (initParams.getInitParams() == null || initParams.getInitParams().isEmpty())) {
			initParams = new ECInitParams();
		}

		initParams.reset();

		initParams.setUserid(userId);
		initParams.setAppKey(APP_KEY);
		initParams.setToken(APP_TOKEN);
		initParams.setMode(ECInitParams.LoginMode.FORCE_LOGIN);
		initParams.setOnDeviceConnectListener(this);


		registerVoipListener();

		Intent intent = new Intent(context, CallActivity_.class);
		PendingIntent pend;
		pend=PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
		initParams.setPendingIntent(pend);

		ECDevice.login(initParams);
        // Runs right after login is requested, not once it connects, so a pendingRedial call to
        // peerPhone is placed at once and the attempt counter and loggingOut are reset.
        resetLoginState();
	}

    private void resetLoginState() {
        if(pendingRedial){
            pendingRedial=false;
            if(!TextUtils.isEmpty(peerPhone)) {
                makeCall2(peerPhone);
            }
        }

        loginPending=false;
        loginAttempts=0;
        loggingOut=false;
    }

    @Override
	public void onError(Exception e) {
		// An initialization failure clears loginPending so later retries are allowed, and the SDK
		// is uninitialized.
		loginPending=false;
		releaseSdk();
	}

	@Override
	public void onConnect() {

	}

	@Override
	public void onDisconnect(ECError ecError) {

	}

	@Override
	public void onConnectState(ECDevice.ECConnectState ecConnectState, ECError ecError) {
		// Error 175004 clears the installation and does a full logout. Other failures start a
		// relogin thread unless logoutSdk has set loggingOut.
		if (ecConnectState == ECDevice.ECConnectState.CONNECT_FAILED) {
			if (ecError.errorCode == 175004) {
				reconnectInBackground();
			} else if(!loggingOut){
				new Thread(new RetryLoginTask(this)).start();
			}
			connected=false;
		}  else if (ecConnectState == ECDevice.ECConnectState.CONNECT_SUCCESS) {
			connected=true;
		}
	}

	/**
	 * Tears down the signed-in state across the app: notifications, the user, chat and the VoIP
	 * SDK (through IMLoginManager), and the order, timer and reminder managers.
	 */
	public void logout() {
		NotificationHelper.getInstance().cancelAllNotifications(context);

		AVUser.logOut();
		IMLoginManager.getInstance().logout();
		PendingStateManager.getInstance().release();
		PushOrderManager.getInstance().release();
		TimerManager.getInstance().release();
		ReminderManager.getInstance().cancelAll(context);
		OrderListManager.getInstance().release();
	}

	public void reconnectInBackground() {
		new Thread(new ReconnectTask(this)).start();
	}

	private void registerVoipListener() {
		// The listener is set only when ECDevice returns a call manager; without it, onCallEvents
		// receives nothing.
		ECVoIPCallManager ecVoIPCallManager = ECDevice.getECVoIPCallManager();
		if (ecVoIPCallManager != null) {
			ecVoIPCallManager.setOnVoIPCallListener(this);
		}
	}

	@Override
	public void onSwitchCallMediaTypeRequest(String s, ECVoIPCallManager.CallType callType) {

	}

	@Override
	public void onSwitchCallMediaTypeResponse(String s, ECVoIPCallManager.CallType callType) {

	}

	@Override
	public void onVideoRatioChanged(VideoRatio videoRatio) {
	}

	@Override
	public void onDtmfReceived(String s, char c) {

	}

	@Override
	public void onCallEvents(ECVoIPCallManager.VoIPCall call) {
		if (call == null) {
			return;
		}
		ECVoIPCallManager.ECCallState callState = call.callState;
		switch (callState) {
			case ECCALL_PROCEEDING:
				postStatus(DateFormatter.getString(R.string.to_call_connect_server));
				break;
			case ECCALL_ALERTING:
				postStatus(DateFormatter.getString(R.string.to_call_prompt));
				break;
			case ECCALL_ANSWERED:
				// On answer, the heartbeat stops (clearing waitingForPeer) and the duration timer
				// begins.
				inCall = true;
				de.greenrobot.event.EventBus.getDefault().post(new PostEvent(5, null));
				startDurationTimer();
				stopHeartbeat();
				break;
			case ECCALL_FAILED:
				inCall = false;
				outgoing = false;
				retries = 0;
				// The reason code picks the response: some start a relogin, one redials later
				// while waiting for the peer, and others show an offline or busy message.
				switch (call.reason) {
					case 171506:
					case 175560:
						reconnect();
						break;
					case 175404:
						// While the heartbeat is still waiting, the failed call is retried in 10
						// s; otherwise the call is given up and event 4 is posted here.
						if (waitingForPeer) {
							redialLater();
						} else {
                            DateFormatter.showToast(DateFormatter.getString(R.string.other_offline));
							de.greenrobot.event.EventBus.getDefault().post(new PostEvent(4,null));
							stopHeartbeat();
						}
						break;
					case 175408:
					case 175409:
					case 175480:
						postStatus(DateFormatter.getString(R.string.other_offline));
                        DateFormatter.showToast(DateFormatter.getString(R.string.other_offline));
						break;
					case 175486:
					case 175603:
                        DateFormatter.showToast(DateFormatter.getString(R.string.other_is_busy));
						stopHeartbeat();
                        postStatus(DateFormatter.getString(R.string.other_is_busy_tips));
						break;
					default:
                        DateFormatter.showToast(DateFormatter.getString(R.string.other_voip_error));
						break;
				}
				//对方不在线或者对方忙时，结束事件不在此处发送
				if (call.reason != 175404 && call.reason != 175603) {
					de.greenrobot.event.EventBus.getDefault().post(new PostEvent(4,null));
				}
				break;
			case ECCALL_RELEASED:
				// A release while waitingForPeer is ignored, so a redial cycle is not torn down.
				// After an answer or hang-up the heartbeat has stopped, so the call is finished
				// and reset.
				if(!waitingForPeer) {
					inCall = false;
					DateFormatter.showToast("通话结束");
					de.greenrobot.event.EventBus.getDefault().post(new PostEvent(4, null));
					finishOutgoingCall();
					resetCallState();
				}
				break;
		}
	}

	final void postStatus(String status) {
		de.greenrobot.event.EventBus.getDefault().post(new PostEvent(31,status));
	}

	public String getPeerPhone() {
		return peerPhone;
	}

	public void setPeerPhone(String peerPhone) {
		this.peerPhone = peerPhone;
	}

	/**
	 * Keeps the last known peer in redialPhone, frees the failed call, and schedules makeCall2
	 * after 10 s. The redial happens only if waitingForPeer is still set then.
	 */
	private void redialLater() {
		if(peerPhone!=null) {
			redialPhone = peerPhone;
		}
		releaseCall2();
		delayedRedial(10000,redialPhone);
	}

	private void delayedRedial(long timeMilliseconds, String phone) {
		new Thread(new DelayedCallTask(this,timeMilliseconds, phone)).start();
	}

	/**
	 * Marks the call as outgoing and starts the heartbeat even when no SDK call manager exists; in
	 * that case callId keeps its previous value.
	 */
	public void makeCall2(String phone) {
		if(phone==null){
			DateFormatter.showToast("对方的账号为空,无法完成通话");
		}else {
			this.peerPhone=phone;
			inCall = true;
			outgoing = true;
			if (ECDevice.getECVoIPCallManager() != null) {
				callId = ECDevice.getECVoIPCallManager().makeCall(ECVoIPCallManager.CallType.VOICE, peerPhone);
			}
			// startHeartbeat does nothing while already waiting, so a redial keeps the original
			// timer and its 55 s limit.
			startHeartbeat();
		}
	}

	private CallStatisticsInfo getCallStatistics(){
		ECVoIPSetupManager manager=ECDevice.getECVoIPSetupManager();
		CallStatisticsInfo info=null;
		if(manager!=null&&!TextUtils.isEmpty(callId)) {
			info = manager.getCallStatistics(callId, false);
			Logger.warn(Integer.toString(info.getFractionLost()));
		}
		return info;
	}

	/**
	 * The call counts as good only when the SDK reports a fraction lost under 10; with no call id
	 * or setup manager the result is false.
	 */
	public boolean isNetworkGood() {
		CallStatisticsInfo info=getCallStatistics();
		return info != null && info.getFractionLost() < 10;
	}

	public void acceptCall2(String callId) {
		if (ECDevice.getECVoIPCallManager() != null) {
			this.callId=callId;
			inCall = true;
			ECDevice.getECVoIPCallManager().acceptCall(this.callId);
		}
     }

	public void hangUp() {
		stopHeartbeat();
		releaseCall2();
	}

	private void releaseCall2() {
		if (ECDevice.getECVoIPCallManager() != null) {
			// With no callId there is no SDK call to release, so the end is reported locally with
			// a missed-call notice, a toast and event 4.
			if (callId != null) {
				ECDevice.getECVoIPCallManager().releaseCall(callId);
				callId=null;
			} else {
				postMissedCallNotice();
                DateFormatter.showToast("通话结束");
                de.greenrobot.event.EventBus.getDefault().post(new PostEvent(4, null));
			}
			inCall = false;
			retries = 0;
		}
	}

	private void startDurationTimer() {
		// The started flag keeps a repeated answer event from creating a second timer;
		// resetCallState clears it.
		if (!durationTimerStarted) {
			durationTimerStarted = true;
			durationTimer = new Timer();
			long time = System.currentTimeMillis();
			durationTimer.schedule(new CallTimerTask(time), 0, 1000);
		}
	}

	private void resetCallState() {
		// PendingStateManager is updated only when a duration timer ran, that is, when the call
		// was answered.
		if (durationTimer != null) {
            durationTimer.cancel();
			PendingStateManager.getInstance().addId(1);
			PendingStateManager.getInstance().setPending(2);
        }
		durationTimer=null;
		durationTimerStarted = false;
		callSeconds = 0;
		currentUser = null;
		retries = 0;
		NotificationHelper.getInstance().cancelCallNotification(context);
	}

	private void startHeartbeat() {
		if (!waitingForPeer) {
			waitingForPeer = true;
			heartbeatTimer = new Timer();
			// The first check runs after 10 s and then every 10 s; each check measures from when
			// this task was created.
			heartbeatTimer.schedule(new CallTimeoutTask(), 10000, 10000);
		}
	}

	private void stopHeartbeat() {
		// Clearing waitingForPeer also stops any pending DelayedCallTask from redialing.
		waitingForPeer = false;
		if (heartbeatTimer != null) {
			heartbeatTimer.cancel();
		}
		heartbeatTimer = null;
	}

	public boolean isOutgoing() {
		return outgoing;
	}

	private void finishOutgoingCall() {
		if (outgoing) {
			outgoing = false;
			// CallHandler sets callSeconds from the duration ticks, so a positive value means the
			// call was answered and lasted at least one second; zero is reported as a missed call.
			if (callSeconds > 0) {
				PostEvent event=new PostEvent(7,callSeconds);
				de.greenrobot.event.EventBus.getDefault().post(event);
				callSeconds=0;
			} else {
				postMissedCallNotice();
			}
		}
	}

	private void postMissedCallNotice() {
		OrderMessage message=new OrderMessage();
		message.setType(1);
		message.setMessageContent1(DateFormatter.getString(R.string.cancel_call_tips));
        message.setMessageContent2(DateFormatter.getString(R.string.unrespond_call_tips));
		message.commitAttrs();
		PostEvent event=new PostEvent(32,message);
		de.greenrobot.event.EventBus.getDefault().post(event);
	}

	public void rejectIncomingCall(String callId) {
		if (ECDevice.getECVoIPCallManager() != null) {
			inCall=false;
			this.retries = 0;
			ECDevice.getECVoIPCallManager().rejectCall(callId, 3);
		}
	}

	public void declineCall(String callid) {
		if (ECDevice.getECVoIPCallManager() != null) {
			inCall = false;
			this.retries = 0;
			ECDevice.getECVoIPCallManager().rejectCall(callid, 3);
		}
	}

	public void releaseSdk() {
		ECDevice.unInitial();
	}

	/**
	 * loggingOut is set first so a connect failure reported meanwhile does not start a relogin
	 * thread; resetLoginState clears it.
	 */
	public void logoutSdk() {
		loggingOut=true;
		ECDevice.logout(new LogoutCallback(this));
		VoipCallManager.getInstance().releaseSdk();
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}


	class CallTimeoutTask extends TimerTask {
		/**
		 * Both limits are measured from the task's creation. With the 10 s period, the tick near
		 * 50 s leaves about 5000 ms or less and sends the offline warning, and the tick near 60 s
		 * is past 55000 ms and ends the call.
		 */
		private static final long WARNING_MS = 5000L;
		private static final long TIMEOUT_MS = 55000L;
		private Date startTime;

		public CallTimeoutTask() {
			startTime = new Date();
		}

		@Override
		public void run() {
			long currentTime = new Date().getTime();
			long duration = currentTime - startTime.getTime();
			if (duration < TIMEOUT_MS) {
				// Once stopHeartbeat has set the timer to null, a tick that is already running
				// sends nothing.
				if (heartbeatTimer != null) {
					handler.sendEmptyMessage(MSG_HEARTBEAT);
					long timeLeft = TIMEOUT_MS - duration;
					if (timeLeft <= WARNING_MS) {
						handler.sendEmptyMessage(MSG_PEER_OFFLINE);
					}
				}
			} else {
				handler.sendEmptyMessage(MSG_CALL_TIMEOUT);
			}
		}
	}

	class CallTimerTask extends TimerTask {
		Long startTime;
		CallTimerTask(Long time){
			startTime=time;
		}

		@Override
		public void run() {
			Long now = System.currentTimeMillis();
			Long duration = now-startTime ;
			// For example, 125400 ms elapsed gives remindTime 125, minutes 2 and seconds 5.
			int remindTime = (int) (duration / 1000);
			int minutes = (int) (duration / 1000) / 60;
			int seconds = (int) (duration / 1000) % 60;
			Message message =new Message();
			message.what = MSG_CALL_DURATION ;
			Bundle bundle = new Bundle();
			bundle.putInt("minutes", minutes);
			bundle.putInt("seconds", seconds);
			bundle.putInt("remindTime",remindTime);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}
}
