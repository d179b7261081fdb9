/*
 * Handles the reply to the cloud call made in OrderPayActivity.onSubmitClick. On success it stores
 * metadata.order_id in the activity's orderId and passes the whole charge JSON to
 * launchPaymentEntry, then records id 0 and sets pending to 1 on PendingStateManager. On failure
 * it logs the exception, and code 201 goes to handleAuthError. The loading dialog is hidden in
 * every case.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

class OrderPayCallback extends FunctionCallback<Object> {
    final OrderPayActivity activity;

    OrderPayCallback(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(Object reason, AVException exception) {
        if (exception == null) {
            // Serializing and then parsing again turns whatever object the SDK returned into a
            // JSONObject.
            JSONObject charge = JSON.parseObject(JSON.toJSONString(reason));
            JSONObject order = charge.getJSONObject("metadata");
            // 设置 order id
            activity.orderId = order.getString("order_id");
            // 指定通道，启动支付流程
            activity.launchPaymentEntry(charge.toString());
            PendingStateManager.getInstance().addId(0);
            PendingStateManager.getInstance().setPending(1);
        } else {
            Logger.logException(exception);
            exception.printStackTrace();
            if (exception.getCode() == 201) {
                DateFormatter.handleAuthError(activity, false);
            }
        }

        activity.hideLoading();

    }
}
