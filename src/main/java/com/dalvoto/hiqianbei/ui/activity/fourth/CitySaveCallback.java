/*
 * Handles the result of saving a mentor's city: on success it toasts and puts the city captured at
 * construction into the activity's city text, otherwise it toasts a failure.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CitySaveCallback extends SaveCallback {

    final PersonalDataEditActivity activity;
    final String city;

    CitySaveCallback(PersonalDataEditActivity finder, String city) {
        this.activity = finder;
        this.city = city;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("地址编辑成功");
            activity.cityText.setText(city);
        } else {
            activity.showToast("地址编辑失败");
        }

    }

}
