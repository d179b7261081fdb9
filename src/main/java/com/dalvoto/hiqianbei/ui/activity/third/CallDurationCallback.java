/*
 * Callback for a cloud function result that records how much call time the order has already used.
 * On success it turns the result into a JSONObject. A code of 0 stores its times value on
 * activity.order. Any other code logs the message as a warning, but only if one is present. Parse
 * errors and call errors are printed, and the order is left unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.util.Logger;

class CallDurationCallback extends FunctionCallback<Object> {
    final CallActivity activity;

    CallDurationCallback(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object o, AVException e) {
        if (e == null) {
            try {
                // Serializing and then reparsing turns whatever shape the result has into a
                // JSONObject. For example, {code:0, times:120} sets the already-used duration to
                // 120.
                JSONObject object = JSON.parseObject(JSON.toJSONString(o));
                Logger.verbose(object.toJSONString());
                // A missing code key makes the Integer unboxing throw; the catch below prints the
                // exception and nothing is stored.
                if (object.getInteger("code") == 0) {
                    int duration = object.getInteger("times");
                    activity.order.setAlreadyCallDuration(duration);
                } else {
                    String msg = object.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        Logger.warn(msg);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            e.printStackTrace();
        }
    }
}
