/*
 * Opens the topic screen when a topic search result row is tapped. The intent carries the result's
 * object id under the "topicId" extra and is started from the row layout's context.
 * TopicResultBinder.bindTopicHolder creates one listener on each bind, so the id is the one bound
 * to that row.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.model.bean.SearchResult;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;

class TopicItemClickListener implements View.OnClickListener {

    final SearchResultAdapter.TopicResultBinder binder;
    final SearchResultAdapter.TopicResultBinder.TopicResultViewHolder holder;
    final SearchResult result;

    TopicItemClickListener(SearchResultAdapter.TopicResultBinder binder,
                           SearchResultAdapter.TopicResultBinder.TopicResultViewHolder holder,
                           SearchResult result) {
        this.binder = binder;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.itemLayout.getContext(), TopicActivity_.class);
        intent.putExtra("topicId", result.getObjectId());
        holder.itemLayout.getContext().startActivity(intent);
    }
}
