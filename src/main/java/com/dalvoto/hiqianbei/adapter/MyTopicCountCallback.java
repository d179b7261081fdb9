/*
 * Receives the background count of a normal topic row's orders and writes it into that row. For
 * example, 3 becomes "预约次数:3次". On error the text is left unchanged.
 */
package com.dalvoto.hiqianbei.adapter;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

class MyTopicCountCallback extends CountCallback {
    final MyTopicAdapter adapter;
    final MyTopicAdapter.MyTopicViewHolder holder;

    MyTopicCountCallback(MyTopicAdapter adapter, MyTopicAdapter.MyTopicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void done(int num, AVException e) {
        if (e != null) {
            return;
        }
        holder.orderAmountText.setText(String.format("预约次数:%d次", num));
    }
}
