/* Stand-in for material-dialogs commons' MaterialSimpleListAdapter (com.afollestad.material-dialogs:commons,
 * not served by any registry): the list of a MaterialDialog built with Builder.adapter(adapter, callback).
 * Each row is a TextView, so the dialog hands its text to the ListCallback on a click. */
package com.afollestad.materialdialogs.simplelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MaterialSimpleListAdapter extends ArrayAdapter<MaterialSimpleListItem> {

    public MaterialSimpleListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(getContext());
            int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setMinHeight(3 * padding);
            row.setTextSize(16);
        }
        row.setText(getItem(position).getContent());
        return row;
    }
}
