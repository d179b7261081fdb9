/*
 * Background task that calls ChatActivity_.callSuperSpeak on the captured activity once
 * BackgroundExecutor runs it. The constructor passes its string, int and string unchanged to the
 * Task superclass.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class ChatSpeakTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final ChatActivity_ activity;

    ChatSpeakTask(ChatActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Runs callSuperSpeak. Any Throwable goes to the default uncaught-exception handler.
            ChatActivity_.callSuperSpeak(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
