/*
 * View holder for the section header rows that OrderAskAdapter inflates, keeping a reference to
 * the adapter that created it.
 */
package com.dalvoto.hiqianbei.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MentorHeaderHolder extends RecyclerView.ViewHolder {
    final OrderAskAdapter adapter;

    MentorHeaderHolder(OrderAskAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
