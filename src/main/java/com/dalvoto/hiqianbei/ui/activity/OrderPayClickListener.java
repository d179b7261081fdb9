/*
 * Reacts to the single choice in the order dialog that TopicDetailActivity builds: it closes the
 * dialog and starts the payment screen for that activity's current topic.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPayActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class OrderPayClickListener
    implements MaterialDialog.ListCallback {
    final TopicDetailActivity activity;

    OrderPayClickListener(TopicDetailActivity topicdetailactivity) {
        activity = topicdetailactivity;
    }

    @Override
    public void onSelection(MaterialDialog materialdialog, View view, int i, CharSequence charsequence) {
        materialdialog.dismiss();
        Intent intent = new Intent(activity, OrderPayActivity_.class);
        // The intent carries only the object id under "topic", so the full topic is put in the
        // shared cache under that same id for the next screen.
        DataCache.getInstance().put(activity.topic.getObjectId(), activity.topic);
        intent.putExtra("topic", activity.topic.getObjectId());
        activity.startActivity(intent);
    }
}
