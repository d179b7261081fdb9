/*
 * Click handler that opens the generated CallActivity_ screen as an outgoing call, passing the
 * chat's other party and current order.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.util.DataCache;

class ChatCallClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    ChatCallClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(chatActivity, CallActivity_.class);
        intent.putExtra(CallActivity.OUTGOING_CALL_ACTION, true);
        intent.putExtra("otherId", chatActivity.otherId);
        // Only the order id goes into the Intent, and the next line caches the whole order object
        // under that same id before the activity starts.
        intent.putExtra("order", chatActivity.order.getObjectId());
        DataCache.getInstance().put(chatActivity.order.getObjectId(), chatActivity.order);
        chatActivity.startActivity(intent);
    }
}
