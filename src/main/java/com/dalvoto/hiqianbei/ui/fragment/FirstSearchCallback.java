/*
 * Cloud function callback that casts the result to SearchBackData and passes it to the
 * controller's handleResult with false. SearchCallback takes the same path. The AVException
 * argument is never read here.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.model.bean.SearchBackData;

class FirstSearchCallback extends FunctionCallback {

    final SearchController fragment;

    FirstSearchCallback(SearchController fragment) {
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
