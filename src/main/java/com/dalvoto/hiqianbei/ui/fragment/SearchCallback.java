/*
 * Cloud function callback that casts the result to SearchBackData and passes it to handleResult
 * with false, the same path as FirstSearchCallback. The exception argument is never read.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.model.bean.SearchBackData;

class SearchCallback extends FunctionCallback {

    final SearchController fragment;

    SearchCallback(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void done(Object o, AVException avException) {
      onSearchResult((SearchBackData) o, avException);
    }

    public void onSearchResult(SearchBackData result, AVException e) {
      fragment.handleResult(result, false);
    }
  }
