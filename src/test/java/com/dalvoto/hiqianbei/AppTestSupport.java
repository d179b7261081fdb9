package com.dalvoto.hiqianbei;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: running the app's looper and timers, following started screens, users. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper (and the app's timers, 100 ms of app time a step) until the condition holds. */
    public static void runUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10); // lets the app's background work post back
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app run for the given app time, background work included. */
    public static void runFor(long millis) {
        long end = millis / 100;
        for (int i = 0; i <= end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, waiting for it; fails if none comes. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        runUntil("a started activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the started activity as Android would, from the intent the app sent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull(intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Signs a user up on the replacement server (and so logs them in), with the given phone. */
    public static AVUser signUp(String phone, String password) throws AVException {
        AVUser user = new AVUser();
        user.setUsername("u" + phone);
        user.setPassword(password);
        user.setMobilePhoneNumber(phone);
        user.signUp();
        return user;
    }

    /** A released mentor profile of the user, with the given state (130 online, 140 bookable). */
    public static Mentor mentor(AVUser user, String nickname, int state) throws AVException {
        Mentor mentor = new Mentor();
        mentor.put("user", user);
        mentor.put("nickname", nickname);
        mentor.put("company", "某公司");
        mentor.put("job", "产品经理");
        mentor.put("state", state);
        mentor.put("release", true);
        mentor.save();
        return mentor;
    }

    /** A released topic of the mentor, with its price in cents and its state. */
    public static Topic topic(Mentor mentor, String title, int amount, int state) throws AVException {
        Topic topic = new Topic();
        topic.put("mentor", mentor);
        topic.put("title", title);
        topic.put("summary", title + "的简介");
        topic.put("content", title + "的内容");
        topic.put("amount", amount);
        topic.put("duration", 60);
        topic.put("state", state);
        topic.put("release", true);
        topic.save();
        return topic;
    }
}
