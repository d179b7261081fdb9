/*
 * Turns a tap on a hot-search tag into a tag search in SearchController and writes the tag's name
 * into the search box.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

import com.dalvoto.hiqianbei.model.bean.HotSearchTag;
import com.dalvoto.hiqianbei.ui.widget.interestTag.FlowTagLayout;
import com.dalvoto.hiqianbei.ui.widget.interestTag.OnTagClickListener;

class HotTagClickListener implements OnTagClickListener {

    final SearchController searchFragment;

    HotTagClickListener(SearchController arg) {
        searchFragment = arg;
    }

    @Override
    public void onTagClick(FlowTagLayout parent, View view, int position) {
        HotSearchTag hotSearchTag = searchFragment.hotTagAdapter.getTagAt(position);
        // A position with no tag is ignored; the search uses the tag's objectId, while the box
        // shows its name.
        if (hotSearchTag != null) {
            SearchController.searchTag(searchFragment, hotSearchTag.getObjectId());
            searchFragment.searchEdit.setText(hotSearchTag.getName());
        }
    }

}
