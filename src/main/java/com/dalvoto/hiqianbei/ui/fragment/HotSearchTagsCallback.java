/*
 * Cloud function callback that loads the hot search tags into the controller's hotTagAdapter and
 * refreshes it. On an error it only prints the stack trace and leaves the adapter unchanged.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.model.bean.HotSearchTag;

import java.util.List;

class HotSearchTagsCallback extends FunctionCallback {

    final SearchController fragment;

    HotSearchTagsCallback(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void done(Object o, AVException avException) {
      onHotSearchTags((List<HotSearchTag>) o, avException);
    }

    public void onHotSearchTags(List<HotSearchTag> tags, AVException e) {
      if (e == null) {
        // A null list without an error is skipped, so the tags already shown stay in place.
        if (tags != null) {
          fragment.hotTagAdapter.setTags(tags);
          fragment.hotTagAdapter.notifyDataSetChanged();
        }
      } else {
        e.printStackTrace();
      }
    }
  }
