/*
 * A BackgroundExecutor task that, when executed, runs
 * OrderFinishCommentActivity_.invokeSuperLoadComment for the stored activity; the three
 * constructor arguments go unchanged to the Task constructor.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class OrderFinishCommentErrorTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final OrderFinishCommentActivity_ activity;

    OrderFinishCommentErrorTask(OrderFinishCommentActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            OrderFinishCommentActivity_.invokeSuperLoadComment(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
