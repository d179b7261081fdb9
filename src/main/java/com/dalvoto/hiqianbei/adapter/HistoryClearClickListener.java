/*
 * Forwards a tap on a history row's clear button to the adapter's action listener as onItemClear,
 * with the position and entry fixed when the row was bound.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.database.SearchHistory;

class HistoryClearClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;
    final int position;
    final SearchHistory history;

    HistoryClearClickListener(SearchHistoryAdapter adapter, int position, SearchHistory history) {
        this.adapter = adapter;
        this.position = position;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so one set after binding still gets the event; with
        // none set the tap does nothing.
        if (adapter.itemListener != null)
            adapter.itemListener.onItemClear(position, history);
    }
}
