/*
 * Runs on the handler's looper thread and turns the call manager's timer messages into UI and
 * state changes. Duration ticks become a formatted CallTimeInfo posted on EventBus, and the
 * elapsed seconds are stored in owner.callSeconds. A heartbeat tick stops the heartbeat timer once
 * the manager is no longer waiting for the peer. The timeout, relogin and logout messages call
 * back into VoipCallManager.
 */
package com.dalvoto.hiqianbei.imapi.callstate;

import android.os.Handler;
import android.os.Message;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.CallTimeInfo;
import com.dalvoto.hiqianbei.messaging.NotificationHelper;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.util.DateFormatter;

class CallHandler extends Handler {
    final VoipCallManager owner;
    CallHandler(VoipCallManager owner){
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == VoipCallManager.MSG_CALL_DURATION) {
            int minute = msg.getData().getInt("minutes" );
            int second = msg.getData().getInt( "seconds");
            int remindTime=msg.getData().getInt("remindTime");
            // %02d pads each part to two digits; minutes are not capped at 59, so a long call can
            // show more than two minute digits.
            String currentTime = String.format("%02d:%02d", minute, second);
            CallTimeInfo callTimeInfo =new CallTimeInfo(currentTime,remindTime);
            owner.callSeconds=remindTime;
            PostEvent event=new PostEvent(6,callTimeInfo);
            de.greenrobot.event.EventBus.getDefault().post(event);
        } else if(msg.what==VoipCallManager.MSG_HEARTBEAT){
            if(!owner.waitingForPeer&&owner.heartbeatTimer!=null){
                owner.heartbeatTimer.cancel();
                owner.heartbeatTimer=null;
            }
        } else if(msg.what==VoipCallManager.MSG_PEER_OFFLINE){
            owner.postStatus(DateFormatter.getString(R.string.other_offline));
        }else if(msg.what==VoipCallManager.MSG_CALL_TIMEOUT){
            owner.hangUp();
        }else if(msg.what==VoipCallManager.MSG_RELOGIN){
            owner.reconnect();
        }else if(msg.what==VoipCallManager.MSG_LOGOUT){
            owner.logout();
            // Logout runs first, so every manager is released before the login screen opens.
            DateFormatter.navigateToLogin(owner.context, true);
            NotificationHelper.getInstance().showLoginNotification(owner.context);
        }
    }
}
