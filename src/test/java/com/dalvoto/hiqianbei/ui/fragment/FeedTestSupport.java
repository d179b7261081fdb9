package com.dalvoto.hiqianbei.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the tests of the home tabs and the search share: the main screen, rows, pull to refresh. */
final class FeedTestSupport {

    private FeedTestSupport() {
    }

    /** MainActivity_ from the intent the splash and login screens send. */
    static MainActivity_ startMain() {
        return Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup().get();
    }

    /** The view with the id on the page of the tab whose fragment is of the class. */
    @SuppressWarnings("unchecked")
    static <T extends View> T onTab(MainActivity_ main, Class<?> tab, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (T) fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The text that each row of the list shows in the view with the id, in row order (rows off screen too). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View text = holder.itemView.findViewById(textId);
            if (text instanceof TextView && holder.itemView.getParent() == null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /** The pull-down gesture's end: the listener that the screen gave the layout. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }
}
