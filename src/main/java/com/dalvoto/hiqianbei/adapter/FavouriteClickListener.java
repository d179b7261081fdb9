/*
 * Opens the topic screen for one favourited topic when its row is tapped. The topic object is put
 * in DataCache under its object id, and the intent carries only that id as "topic", plus
 * "isFromFavourites" set to true.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class FavouriteClickListener implements View.OnClickListener {
    final FavouritesAdapter adapter;
    final Topic topic;

    FavouriteClickListener(FavouritesAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, TopicActivity_.class);
        DataCache.getInstance().put(topic.getObjectId(), topic);
        intent.putExtra("topic", topic.getObjectId());
        intent.putExtra("isFromFavourites", true);
        adapter.context.startActivity(intent);
    }
}
