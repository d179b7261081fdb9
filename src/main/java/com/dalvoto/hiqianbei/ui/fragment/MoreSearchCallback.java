/*
 * Cloud function callback that casts the result to SearchBackData and passes it to handleResult
 * with true. RefreshSearchCallback takes the same path. The AVException argument is never read.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.model.bean.SearchBackData;

class MoreSearchCallback extends FunctionCallback {

    final SearchController fragment;

    MoreSearchCallback(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void done(Object o, AVException avException) {
      onSearchResult((SearchBackData) o, avException);
    }

    public void onSearchResult(SearchBackData result, AVException e) {
      fragment.handleResult(result, true);
    }
  }
