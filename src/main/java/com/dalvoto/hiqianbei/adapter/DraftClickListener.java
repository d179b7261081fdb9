/*
 * Click handler for a draft row's checkbox area: it flips the CheckBox at once, then records the
 * change through TopicDraftAdapter.toggleChecked, whose rebind reads the same state back from the
 * adapter's selection.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

class DraftClickListener implements View.OnClickListener {

    final TopicDraftAdapter adapter;
    final TopicDraftAdapter.DraftViewHolder holder;
    final int position;

    DraftClickListener(TopicDraftAdapter adapter, TopicDraftAdapter.DraftViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);

        } else {
            holder.checkBox.setChecked(true);

        }

        adapter.toggleChecked(position);
    }
}
