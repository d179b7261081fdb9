package com.dalvoto.hiqianbei.util;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.model.bean.HotSearchTag;

import java.util.List;

/**
 * Turns the raw result of the tagList cloud function into HotSearchTag beans (fastjson round
 * trip) and hands them on. On failure the callback gets null and the error.
 */
class HotSearchTagCallback extends FunctionCallback<Object> {
    final LeanCloudRepository repository;
    final FunctionCallback<List<HotSearchTag>> callback;

    HotSearchTagCallback(LeanCloudRepository repository, FunctionCallback<List<HotSearchTag>> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void done(Object result, AVException e) {
        List<HotSearchTag> tags = null;
        if (e == null && result != null) {
            tags = JSON.parseArray(JSON.toJSONString(result), HotSearchTag.class);
        }
        callback.done(tags, e);
    }
}
