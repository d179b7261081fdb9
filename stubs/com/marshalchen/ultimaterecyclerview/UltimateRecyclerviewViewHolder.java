/* Stand-in for UltimateRecyclerView's UltimateRecyclerviewViewHolder (com.marshalchen.ultimaterecyclerview,
 * not served by any registry): the plain view holder its adapters and data binders use. */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
