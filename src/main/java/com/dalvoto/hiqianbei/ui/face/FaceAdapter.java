/*
 * Grid adapter for one page of the face panel. It draws three kinds of FaceItem cell: the delete
 * key, blank padding cells with no text, and face icons. Views are recycled through a ViewHolder
 * kept as the convert view's tag.
 */
package com.dalvoto.hiqianbei.ui.face;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvoto.hiqianbei.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
    private int count = 0;
    private LayoutInflater inflater;
    private List<FaceItem> faces;

    public FaceAdapter(Context context, List<FaceItem> items) {
        inflater = LayoutInflater.from(context);
        faces = items;
        // The count is fixed here, so changes to the list after construction do not affect
        // getCount.
        count = faces.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FaceItem item = faces.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.face_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.face_iv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The delete key is recognised by its resource id and stretched to fill the cell; -1 is
        // MATCH_PARENT for both dimensions.
        if (item.getResId() == R.drawable.face_delete_select) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setImageResource(item.getResId());
            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
            params.height = -1;
            params.width = -1;
            holder.icon.setLayoutParams(params);
        } else {
            // Padding cells have no text and render empty. The image is cleared because a recycled
            // view may still show an earlier face.
            if (TextUtils.isEmpty(item.getText())) {
                convertView.setBackgroundDrawable(null);
                holder.icon.setImageDrawable(null);
                holder.icon.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                // Stores the item on the icon view as its tag before drawing the face.
                holder.icon.setTag(item);
                holder.icon.setImageResource(item.getResId());
                holder.icon.setScaleType(ImageView.ScaleType.CENTER);
            }
        }

        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
    }
}
