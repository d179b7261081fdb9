package com.dalvoto.hiqianbei.ui.fragment;

import android.view.ViewGroup;

import com.dalvoto.hiqianbei.adapter.SearchResultAdapter;

/**
 * Sizes the result list to fit its items, up to the list's current height.
 */
class ChatHeightAdjuster implements SearchResultAdapter.ResultSizeListener {

    final SearchController fragment;

    ChatHeightAdjuster(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onSizeChanged(int left, int top) {
      // Content height is the item count times top, the row height: with 3 items, top 60 and
      // topMargin 8 this gives 180 + 16 = 196.
      int contentHeight = fragment.resultAdapter.getItemCount() * top;
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragment.resultList.getLayoutParams();
      contentHeight += lp.topMargin * 2;
      // Once the content is taller than the list, the list fills its parent instead of growing
      // further.
      lp.height = (contentHeight > fragment.resultList.getHeight()) ? ViewGroup.LayoutParams.MATCH_PARENT : contentHeight;
      fragment.resultList.setLayoutParams(lp);

    }
  }
