/*
 * Captures an activity, two strings and two flags and passes them all, unchanged, to the
 * show-topic-info step when run.
 */
package com.dalvoto.hiqianbei.ui.activity;

class TopicShareRunnable
    implements Runnable {
    final TopicActivity_ activity;
    final String name;
    final boolean flagOne;
    final boolean flagTwo;
    final String value;

    TopicShareRunnable(TopicActivity_ activity_, String s, String s1, boolean flag, boolean flag1) {
        activity = activity_;
        name = s;
        // The second string arrives as s1 and is stored as value, which run passes right after
        // name.
        value = s1;
        flagOne = flag;
        flagTwo = flag1;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperShowTopicInfo(activity, name, value, flagOne, flagTwo);
    }
}
