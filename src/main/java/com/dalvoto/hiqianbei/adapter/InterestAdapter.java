/*
 * Shows selectable interest tags, inflating a new tag view for every row and marking it selected
 * when the interest says so. addInterests appends and refreshes the list, while replaceInterests
 * clears it first, so the whole list is redrawn with one notification.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.Interest;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends BaseAdapter {
    private final Context context;
    private final List<Interest> interests;

    public InterestAdapter(Context context) {
        this.context = context;
        interests = new ArrayList<Interest>();
    }

    @Override
    public int getCount() {
        return interests.size();
    }

    @Override
    public Object getItem(int position) {
        return interests.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.interest_tag_item, null);
        TextView tag = (TextView) v.findViewById(R.id.tv_tag);
        Interest interest = interests.get(position);
        tag.setText(interest.getName());
        if (interest.isSelected()) {
            v.setSelected(true);
        }
        return v;
    }

    public void addInterests(List<Interest> newInterests) {
        interests.addAll(newInterests);
        notifyDataSetChanged();
    }

    public void replaceInterests(List<Interest> newInterests) {
        interests.clear();
        addInterests(newInterests);
    }
}
