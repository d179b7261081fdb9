/*
 * Writes a count string into the title view of a sticky header in TabThirdFirst's list, finding
 * the header through the owner's sticky decoration.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.OrderListAdapter;

// sets the text of the sticky header at the given position
class TabTitleUpdater implements OrderListAdapter.StateCountListener {
    final TabThirdFirst owner;

    TabTitleUpdater(TabThirdFirst owner) {
        this.owner=owner;
    }
    @Override
    public void onStateCountChanged(int title, String count) {
        // title is used as the header position, and the lookup goes through the inner RecyclerView
        // held by owner.recyclerView.
        View headerView = owner.stickyDecoration.getHeaderView(owner.recyclerView.mRecyclerView, title);
        // When the header has no view yet, or holds no textTitle, nothing is written.
        if (headerView != null) {
            TextView textView = ((TextView) headerView.findViewById(R.id.textTitle));
            if (textView != null)
                textView.setText(count);

        }
    }
}
