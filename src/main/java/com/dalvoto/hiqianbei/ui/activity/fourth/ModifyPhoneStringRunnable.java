package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showToast. The text is captured when this object is built.
 */
class ModifyPhoneStringRunnable implements Runnable{
    final ModifyPhoneActivity_ activity;
    final String text;

    ModifyPhoneStringRunnable(ModifyPhoneActivity_ modifyPhoneActivity, String text) {
        this.activity = modifyPhoneActivity;
        this.text = text;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperShowMessage(activity, text);
    }
}
