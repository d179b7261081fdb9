package com.dalvoto.hiqianbei;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FollowCallback;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Helpers of the favourite, share, follow and review tests: what a screen shows, its menu. */
public final class SocialTestSupport {

    private SocialTestSupport() {
    }

    /** A released review (state 1) of the topic by the user, written at the given time. */
    public static Comment review(Topic topic, AVUser user, String content, boolean anonymous, long at)
            throws AVException {
        Comment comment = new Comment();
        comment.put("topic", topic);
        comment.put("user", user);
        comment.put("content", content);
        comment.put("isAnonymous", anonymous);
        comment.put("commentAt", new Date(at));
        comment.put("release", true);
        comment.put("state", 1);
        comment.save();
        return comment;
    }

    /** Saves on the server that one user follows another. */
    public static void follow(AVUser who, AVUser whom) {
        who.followInBackground(whom.getObjectId(), new FollowCallback() {
            @Override
            public void done(AVObject object, AVException e) {
                if (e != null) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    /** The texts of the shown views under the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text; on a time-out tells what it shows. */
    public static void waitForText(Activity activity, String text) {
        try {
            AppTestSupport.runUntil(text, () -> texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(activity), e);
        }
    }

    /** The screen's toolbar menu item, as the action bar shows it. */
    public static MenuItem menuItem(Activity activity, int toolbarId, int itemId) {
        AppTestSupport.runUntil("the menu", () -> ((Toolbar) activity.findViewById(toolbarId)).getMenu()
                .findItem(itemId) != null);
        return ((Toolbar) activity.findViewById(toolbarId)).getMenu().findItem(itemId);
    }

    /** Clicks the first shown view under the root whose text is the given one. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
