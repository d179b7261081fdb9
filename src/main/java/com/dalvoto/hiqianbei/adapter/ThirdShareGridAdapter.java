/*
 * Grid adapter that shows a fixed set of share targets, each a title paired with an image
 * resource. The constructor zips the two arrays into ThirdPicture items once. getView then fills
 * either a newly inflated cell or a recycled one, using a holder stored in the view's tag.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.ThirdPicture;

import java.util.ArrayList;
import java.util.List;

public class ThirdShareGridAdapter extends BaseAdapter {

    private List<ThirdPicture> items;
    private LayoutInflater inflater;

    public ThirdShareGridAdapter(Context context,
                                 String[] titles, int[] imageIds) {
        this.inflater= LayoutInflater.from(context);

        items = new ArrayList<ThirdPicture>();
        // The loop length follows titles, so imageIds must be at least as long or the constructor
        // throws ArrayIndexOutOfBoundsException, and extra image ids are ignored. For example, 3
        // titles and 4 ids give 3 items.
        for (int i = 0; i < titles.length; i++) {
            ThirdPicture item = new ThirdPicture(titles[i], imageIds[i]);
            items.add(item);
        }
    }

    /**
     *  是要从适配器中读取多少项数据，每一项有什么内容都是在这个适配器实现的
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the item id, since the list is built once in the constructor and
        // not changed afterwards.
        return position;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {

        ThirdShareViewHolder holder = null;
        //复用convertView
        if (convertView == null) {
            // Inflating with a null parent means layout parameters on the item layout's root are
            // not applied by the grid.
            convertView = inflater.inflate(R.layout.share_gridview_item, null);
            holder = new ThirdShareViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.textThirdName);
            holder.logoView = (ImageView) convertView
                    .findViewById(R.id.imgThirdLogo);
            convertView.setTag(holder);
        }
        else{
            // A recycled cell already carries its holder in the tag, so findViewById runs only
            // once per inflated cell.
            holder = (ThirdShareViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getTitle());
        holder.logoView.setImageResource(items.get(position).getImgId());

        return convertView;
    }

    /**
     * Caches the two child views of a cell so rebinding only sets text and image.
     */
    class ThirdShareViewHolder {
        TextView nameView;
        ImageView logoView;
    }

}
