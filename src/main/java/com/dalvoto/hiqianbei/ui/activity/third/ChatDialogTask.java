package com.dalvoto.hiqianbei.ui.activity.third;

class ChatDialogTask implements Runnable {
    final ChatActivity_ activity;
    final String title;
    final String message;
    final boolean cancelable;
    final boolean showProgress;

    ChatDialogTask(ChatActivity_ activity, String s, String s1, boolean flag, boolean flag1) {
        this.activity = activity;
        this.title = s;
        this.message = s1;
        this.cancelable = flag;
        this.showProgress = flag1;
    }

    @Override
    public void run() {
        // Title, message and both flags go to callSuperShowDialog in constructor order, so the two
        // booleans must not be swapped.
        ChatActivity_.callSuperShowDialog(activity, title, message, cancelable, showProgress);
    }
}
