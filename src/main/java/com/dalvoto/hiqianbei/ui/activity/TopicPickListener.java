/*
 * Opens the payment screen for the topic picked in the booking dialog. The topic object goes into
 * DataCache under its object id, and only the id travels in the intent.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPayActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class TopicPickListener implements MaterialDialog.ListCallback {

  final MentorActivity activity;

  TopicPickListener(MentorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    dialog.dismiss();

    // the dialog lists only the open topics, so map the position back to them
    Topic topic = null;
    int position = 0;
    // For example, with states 140, 100, 140 and which 1, the 100 topic is skipped, so the second
    // open topic, at index 2, is chosen.
    for (Topic candidate : activity.topics) {
      if (candidate.getState() == 140) {
        if (position == which) {
          topic = candidate;
          break;
        }
        position++;
      }
    }
    // With no match, for instance when topics changed after the dialog was built, it returns
    // without starting anything.
    if (topic == null) {
      return;
    }

    Intent intent = new Intent(activity, OrderPayActivity_.class);
    DataCache.getInstance().put(topic.getObjectId(), topic);
    intent.putExtra("topic", topic.getObjectId());
    activity.startActivity(intent);
  }

}
