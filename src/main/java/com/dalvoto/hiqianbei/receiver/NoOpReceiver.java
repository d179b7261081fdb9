/*
 * Accepts any broadcast routed to it and does nothing, since onReceive has an empty body.
 */
package com.dalvoto.hiqianbei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoOpReceiver extends BroadcastReceiver {
    public NoOpReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
