/*
 * Completes the fail screen's retry when the order query returns. On success the order is cached
 * under its id and added to the prepared intent, OrderPayActivity_ is started and the fail screen
 * finishes. On error the loading dialog is hidden before a tip is shown.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.util.DataCache;

class OrderRetryCallback
        extends GetCallback {
    final OrderPayFailActivity activity;
    final Intent intent;

    OrderRetryCallback(OrderPayFailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void done(AVObject object, AVException e) {
        // The cast relies on the query having been built for Order.class.
        handleOrderResult((Order) object, e);
    }

    public void handleOrderResult(Order order, AVException e) {
        if (e == null) {
            DataCache.getInstance().put(order.getObjectId(), order);
            intent.putExtra("order", order.getObjectId());
            activity.startActivity(intent);
            activity.hideLoading();
            activity.finish();
            return;
        }

        // The progress dialog is closed before the tip appears.
        activity.hideLoading();
        activity.showToast("重新支付请求失败！");
    }
}
