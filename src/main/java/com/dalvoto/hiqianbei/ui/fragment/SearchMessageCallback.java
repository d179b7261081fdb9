/*
 * Handler callback for SearchController: message 100013 triggers refreshResults. It returns false
 * in every case, so the Handler's own handleMessage still runs afterwards.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SearchMessageCallback implements Handler.Callback {
    final SearchController controller;

    SearchMessageCallback(SearchController searchController) {
        this.controller = searchController;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 100013) {
            return false;
        }

        this.controller.refreshResults();
        return false;
    }
}
