/*
 * Checked-change callback attached to each draft row's CheckBox; it only writes a warning log line
 * and changes no adapter state, since selection goes through TopicDraftAdapter.toggleChecked.
 */
package com.dalvoto.hiqianbei.adapter;

import android.widget.CompoundButton;

import com.dalvoto.hiqianbei.util.Logger;

class DraftCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TopicDraftAdapter adapter;

    DraftCheckedListener(TopicDraftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Logger.warn("-----setOnCheckedChangeListener---->");

    }
}
