/*
 * RecyclerView row holder for the order list that keeps only a back reference to its owning
 * OrderListAdapter.
 */
package com.dalvoto.hiqianbei.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class OrderViewHolder extends RecyclerView.ViewHolder {
    final OrderListAdapter adapter;

    OrderViewHolder(OrderListAdapter a, View itemView) {
        super(itemView);
        adapter = a;
    }
}
