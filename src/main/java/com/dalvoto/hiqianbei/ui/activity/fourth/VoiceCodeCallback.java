/*
 * Result handler for the voice-code request that only shows a toast: a success notice, or a
 * failure notice followed by the error message.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;

class VoiceCodeCallback extends RequestMobileCodeCallback{
	
	final VerifyPhoneActivity activity;

    VoiceCodeCallback(VerifyPhoneActivity root) {
        activity = root;
    }

    @Override
	public void done(AVException e) {
		if ( e == null ){
            activity.showToast("语音验证码发送成功,请稍后...");
		} else {
            activity.showToast("语音验证码发送失败:" + e.getMessage());
		}
	}
}
