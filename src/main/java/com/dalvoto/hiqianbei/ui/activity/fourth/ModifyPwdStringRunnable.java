package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showToast. The text is captured when this object is built.
 */
class ModifyPwdStringRunnable implements Runnable{
    final ModifyPwdActivity_ activity;
    final String text;

    ModifyPwdStringRunnable(ModifyPwdActivity_ modifyPwdActivity, String text) {
        this.activity = modifyPwdActivity;
        this.text = text;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperShowMessage(activity, text);
    }
}
