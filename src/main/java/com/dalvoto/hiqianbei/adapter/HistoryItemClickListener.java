/*
 * Forwards a tap on a history row to the adapter's action listener as onItemClick, passing the
 * position and entry fixed at bind time; with no listener set the tap is dropped.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.database.SearchHistory;

class HistoryItemClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;
    final int position;
    final SearchHistory history;

    HistoryItemClickListener(SearchHistoryAdapter adapter, int position, SearchHistory history) {
        this.adapter = adapter;
        this.position = position;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null)
            adapter.itemListener.onItemClick(position, history);
    }
}
