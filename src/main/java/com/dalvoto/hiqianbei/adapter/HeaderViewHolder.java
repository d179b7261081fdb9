/*
 * Holder for section header rows of MentorHeaderAdapter, keeping a reference to the adapter that
 * created it.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

class HeaderViewHolder extends UltimateRecyclerviewViewHolder {
    final MentorHeaderAdapter adapter;

    HeaderViewHolder(MentorHeaderAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
    }
}
