package com.dalvoto.hiqianbei.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.model.bean.SearchBackData;
import com.google.gson.Gson;

/**
 * Turns the raw result of the search and tagSearch cloud functions into SearchBackData, by the
 * same Gson round trip as LeanCloudRepository.search, and hands it on. On failure the callback gets
 * null and the error.
 */
class SearchCallback extends FunctionCallback<Object> {
    final LeanCloudRepository repository;
    final FunctionCallback<SearchBackData> callback;

    SearchCallback(LeanCloudRepository repository, FunctionCallback<SearchBackData> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void done(Object result, AVException e) {
        SearchBackData searchBackData = null;
        if (e == null && result != null) {
            Gson gson = new Gson();
            searchBackData = gson.fromJson(gson.toJson(result), SearchBackData.class);
        }
        callback.done(searchBackData, e);
    }
}
