/*
 * Click handler for a whole draft row that branches on the adapter's editMode: while editing it
 * toggles the row's selection exactly as the checkbox area does, and otherwise it opens
 * AddNewTopicActivity_ for that draft.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.ui.activity.fourth.AddNewTopicActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class DraftItemClickListener implements View.OnClickListener {
    final TopicDraftAdapter adapter;
    final TopicDraftAdapter.DraftViewHolder holder;
    final int position;

    DraftItemClickListener(TopicDraftAdapter adapter, TopicDraftAdapter.DraftViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);

            } else {
                holder.checkBox.setChecked(true);

            }

            adapter.toggleChecked(position);

        } else {
            Intent intent = new Intent(adapter.context, AddNewTopicActivity_.class);
            intent.putExtra("editTopic", false);
            // Only the objectId travels in the intent; the Topic itself is stored in DataCache
            // under that same id, and editTopic is passed as false.
            DataCache.getInstance().put(adapter.topics.get(position).getObjectId(), adapter.topics.get(position));
            intent.putExtra("topic", adapter.topics.get(position).getObjectId());
            adapter.context.startActivity(intent);
        }

    }
}
