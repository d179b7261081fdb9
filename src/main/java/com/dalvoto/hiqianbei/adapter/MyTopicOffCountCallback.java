/*
 * Receives the background count of an "off" topic row's orders and writes it into that row's
 * order-count text, for example "预约次数:3次". On error the text is left unchanged.
 */
package com.dalvoto.hiqianbei.adapter;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

class MyTopicOffCountCallback extends CountCallback {
    final MyTopicAdapter adapter;
    final MyTopicAdapter.MyTopicViewHolder holder;

    MyTopicOffCountCallback(MyTopicAdapter adapter, MyTopicAdapter.MyTopicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void done(int num, AVException e) {
        if (e == null) {
            holder.orderAmountOff.setText(String.format("预约次数:%d次", num));
        }
    }
}
