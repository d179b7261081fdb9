/*
 * Receives the result of the Update cloud function and either opens the update dialog or, when
 * asked, tells the user the app is current.
 */
package com.dalvoto.hiqianbei.update;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.dalvoto.hiqianbei.util.DateFormatter;

class UpdateCallback extends FunctionCallback<Object> {
    final AppUpdater updater;
    final Context context;
    final boolean cancelable;
    final boolean notifyWhenLatest;

    UpdateCallback(AppUpdater updater, Context context, boolean cancelable, boolean notifyWhenLatest) {
        this.updater = updater;
        this.context = context;
        this.cancelable = cancelable;
        this.notifyWhenLatest = notifyWhenLatest;
    }

    @Override
    public void done(Object o, AVException e) {
        if (o != null) {
            // The untyped result is serialized and reparsed into a JSONObject so its fields can be
            // read by name: "updated" picks the branch, and "info", "url" and "force" feed the
            // dialog. Nothing happens when o is null.
            JSONObject result = JSON.parseObject(JSON.toJSONString(o));
            boolean updated = result.getBoolean("updated");
            if (updated) {
                String info = result.getString("info");
                String url = result.getString("url");
                boolean forceUpdate = result.getBoolean("force");
                updater.showUpdateDialog(context, info, url, forceUpdate, cancelable);
            } else {
                if (notifyWhenLatest) {
                    DateFormatter.showToast("当前已经是最新版");
                }
            }
        }
    }
}
