/*
 * Handles the buttons of the Sina repost confirmation dialog. Confirming posts the captured title
 * and text through BaseActivity.callPostToSina, while declining only runs the default handling, so
 * nothing is shared.
 */
package com.dalvoto.hiqianbei.ui.activity;

class ShareConfirmCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final BaseActivity activity;
    final String title;
    final String text;

    ShareConfirmCallback(BaseActivity activity, String title, String text) {
        this.activity = activity;
        this.title = title;
        this.text = text;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        BaseActivity.callPostToSina(activity, title, text);
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
