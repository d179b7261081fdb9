/*
 * Backs a list widget with hot search tags and shows each tag's name in a recycled item view.
 * setTags swaps in a new tag list, and getTagAt gives callers the tag at a position, or null past
 * the end.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.HotSearchTag;

import java.util.ArrayList;
import java.util.List;

public class HotSearchTagAdapter extends BaseAdapter {

    /**
     * setTags replaces this with the caller's list without notifying, so the caller must refresh
     * the widget.
     */
    private List<HotSearchTag> tags = new ArrayList<HotSearchTag>();

    public void setTags(List<HotSearchTag> tags) {
        this.tags = tags;
    }

    public List<HotSearchTag> getTags() {
        return tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class TagViewHolder {
        public TextView tagNameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder viewHolder;
        if (position < tags.size()) {
            HotSearchTag tag = tags.get(position);
            if (convertView == null) {
                viewHolder = new TagViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hi_hot_search_tag_item, parent, false);
                viewHolder.tagNameView = (TextView) convertView.findViewById(R.id.tv_tag);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TagViewHolder) convertView.getTag();
            }

            viewHolder.tagNameView.setText(tag.getName());
        }
        return convertView;
    }

    /**
     * Positions at or past the end of the list return null instead of throwing.
     */
    public HotSearchTag getTagAt(int position) {
        HotSearchTag tag = null;
        if (position < tags.size()) {
            tag = tags.get(position);
        }

        return tag;
    }
}
