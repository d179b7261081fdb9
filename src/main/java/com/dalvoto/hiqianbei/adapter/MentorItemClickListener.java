/*
 * Opens the mentor screen when a mentor search result row is tapped. The intent carries the
 * result's object id under the "mentorId" extra and is started from the row layout's context.
 * MentorResultBinder.bindMentorHolder creates one listener on each bind, so the id is the one last
 * bound to that row.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.model.bean.SearchResult;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;

class MentorItemClickListener implements View.OnClickListener {

    final SearchResultAdapter.MentorResultBinder binder;
    final SearchResultAdapter.MentorResultBinder.MentorResultViewHolder holder;
    final SearchResult result;

    MentorItemClickListener(SearchResultAdapter.MentorResultBinder binder,
                            SearchResultAdapter.MentorResultBinder.MentorResultViewHolder holder,
                            SearchResult result) {
        this.binder = binder;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.itemLayout.getContext(), MentorActivity_.class);
        intent.putExtra("mentorId", result.getObjectId());
        holder.itemLayout.getContext().startActivity(intent);
    }
}
