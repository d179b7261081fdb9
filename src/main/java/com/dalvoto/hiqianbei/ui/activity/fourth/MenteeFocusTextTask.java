package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the activity and text so showToast can run later.
 */
class MenteeFocusTextTask implements Runnable {

    final MenteeFocusActivity_ activity;
    final String text;

    MenteeFocusTextTask(MenteeFocusActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.showToast(text);
    }
}
