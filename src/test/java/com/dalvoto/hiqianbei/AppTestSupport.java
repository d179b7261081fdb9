package com.dalvoto.hiqianbei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FollowCallback;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.AppStartActivity;
import com.dalvoto.hiqianbei.ui.activity.GuideActivity_;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.ui.activity.fourth.PersonalDataEditActivity;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;
import com.dalvoto.hiqianbei.ui.fragment.LazyLoadFragment;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFourth;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: running the app's looper and timers; reaching screens as the user does; what a
 * screen shows (texts, menus, dialogs, toasts); and the data the tests save on the replacement server.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    // ---- running the app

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

    // ---- reaching screens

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

    /** Clicks the view and returns the screen it starts. */
    public static Intent click(View view) {
        view.performClick();
        return nextStarted();
    }

    /** Clicks the view and checks that it starts the given screen. */
    public static Intent click(View view, Class<? extends Activity> expected) {
        Intent next = click(view);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the row with the id on the tab's page and returns the screen it starts. */
    public static Intent click(Fragment tab, int id) {
        return click(tab.getView().findViewById(id));
    }

    /** The screen the caller started for a result, waiting for it. */
    public static Intent startedForResult(Activity caller) {
        runUntil("a screen started for a result", () -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        return shadowOf(caller).getNextStartedActivityForResult().intent;
    }

    /** The host's part when a screen started for a result closes: its result goes to the caller. */
    public static void handBack(Activity caller, Activity closed) {
        runUntil("the screen closed", closed::isFinishing);
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the caller started for a result, lets it finish and hands its result back. */
    public static void answer(Activity caller) {
        handBack(caller, open(startedForResult(caller)));
    }

    /** The first run's way to the login screen: the launcher, the guide's last page, its register or login button. */
    public static LoginActivity_ fromGuide(int buttonId) {
        Robolectric.buildActivity(AppStartActivity.class).setup();
        GuideActivity_ guide = open(nextStarted());
        guide.findViewById(R.id.textJump).performClick();
        runFor(1000);
        guide.findViewById(buttonId).performClick();
        LoginActivity_ login = open(nextStarted());
        runFor(1000);
        return login;
    }

    /**
     * A later run of a user who has seen the guide and chosen interests: the launcher, the splash, then the main
     * screen, whose start-up (IM log-in, the device bound to the user) is let run for 3.5 s.
     */
    public static MainActivity_ launch() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putString("needGuide", "notNeeded").commit();
        app.getSharedPreferences("interest", Context.MODE_PRIVATE).edit()
                .putString("interestFlag", "hasInterest").commit();
        Robolectric.buildActivity(AppStartActivity.class).setup();
        open(nextStarted()); // the splash
        Intent main = nextStarted();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        MainActivity_ activity = open(main);
        runFor(3500);
        return activity;
    }

    /** The main screen as the login and splash screens start it. */
    public static MainActivity_ startMain() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class));
    }

    /** Taps the main screen's tab (0 home, 1 mentors, 2 orders, 3 me) and returns its page once loaded. */
    public static <T extends Fragment> T openTab(MainActivity_ main, int index, Class<T> type) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(index).performClick();
        runUntil("tab " + index, () -> {
            T tab = fragment(main.getSupportFragmentManager(), type);
            return tab != null && tab.getView() != null
                    && (!(tab instanceof LazyLoadFragment) || ((LazyLoadFragment) tab).isLoaded());
        });
        return fragment(main.getSupportFragmentManager(), type);
    }

    /** The app launched by the logged-in user, on the Me tab, once it shows the user (and a mentor's rows). */
    public static MainTabFourth openMeTab() {
        MainTabFourth me = openTab(launch(), 3, MainTabFourth.class);
        boolean mentor = AVUser.getCurrentUser().getBoolean("isMentor");
        runUntil("the user shown", () -> !text(me.getView(), R.id.textName).isEmpty()
                && (!mentor || me.getView().findViewById(R.id.layoutWallet).getVisibility() == View.VISIBLE));
        return me;
    }

    /** The mentor's personal data screen, from the Me tab, once it shows the profile. */
    public static PersonalDataEditActivity openPersonalData() {
        MainTabFourth me = openMeTab();
        PersonalDataEditActivity hub = open(click(me, R.id.layoutPersonalData));
        runUntil("the profile", () -> !text(hub, R.id.textPersonalName).isEmpty());
        return hub;
    }

    /** The fragment of the type that the manager holds, or null. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The view with the id on the page of the main screen's tab whose fragment is of the class. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T onTab(MainActivity_ main, Class<? extends Fragment> tab, int id) {
        return (T) fragment(main.getSupportFragmentManager(), tab).getView().findViewById(id);
    }

    /** A topic's page as a search result or a review row opens it: by id. */
    public static Intent topicPage(Topic topic) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicActivity_.class)
                .putExtra("topicId", topic.getObjectId());
    }

    /** A mentor's page as a search result opens it: by id. */
    public static Intent mentorPage(Mentor mentor) {
        return new Intent(RuntimeEnvironment.getApplication(), MentorActivity_.class)
                .putExtra("mentorId", mentor.getObjectId());
    }

    // ---- what a screen shows

    /** The texts of the shown views under the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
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

    /** The first shown text view under root with exactly that text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Waits until a shown text view under root has exactly that text; on a time-out tells what is shown. */
    public static TextView waitForText(View root, String text) {
        final TextView[] found = new TextView[1];
        try {
            runUntil(text, () -> (found[0] = find(root, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(root), e);
        }
        return found[0];
    }

    public static TextView waitForText(Activity activity, String text) {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** The nearest view around the shown text that listens to clicks: the row or button the user taps. */
    public static View rowOf(View root, String text) {
        View view = waitForText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static void clickText(View root, String text) {
        rowOf(root, text).performClick();
    }

    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** The text of the text view with the id under root; "" while there is none. */
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types the text into the edit field with that id. */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The text that each row of the list shows in the view with the id, in row order (rows off screen too). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View text = holder.itemView.findViewById(textId);
            if (text instanceof TextView && holder.itemView.getParent() == null) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /** The row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        runUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen's toolbar menu item, as the action bar shows it. */
    public static MenuItem menuItem(Activity activity, int itemId) {
        runUntil("the menu", () -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId) != null);
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId);
    }

    /** Chooses the enabled item of the screen's toolbar menu, as the user taps it. */
    public static void chooseMenuItem(Activity activity, int itemId) {
        MenuItem item = menuItem(activity, itemId);
        assertTrue("menu item enabled", item.isEnabled());
        activity.onOptionsItemSelected(item);
    }

    /** The material dialog shown last, waiting for it. */
    public static MaterialDialog dialog() {
        runUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The shown dialog's text, after which its positive button is clicked. */
    public static String confirm() {
        MaterialDialog dialog = dialog();
        String content = dialog.getContentView().getText().toString();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return content;
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        runUntil("a popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Whether the app has shown that toast since the test began or since ShadowToast.reset(); the app's own
     * asynchronous toasts (the start-up's, the feed's) may come after it.
     */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    public static void waitForToast(String text) {
        runUntil("the toast " + text, () -> toasted(text));
    }

    // ---- data saved on the replacement server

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

    /** A logged-in mentor user "老王" with a full profile (college, city, 3 years, tags, one past job, intro). */
    public static Mentor signUpMentor(String phone) throws AVException {
        AVUser user = signUp(phone, "secret1");
        user.put("nickname", "老王");
        user.put("isMentor", true);
        user.save();
        Mentor mentor = mentor(user, "老王", 140);
        mentor.put("college", "北京大学");
        mentor.put("city", "上海");
        mentor.put("workExp", 3);
        mentor.put("tags", Arrays.asList("产品", "运营"));
        mentor.put("workDuration", "2014-2016");
        mentor.put("companyLast", Arrays.asList("旧公司"));
        mentor.put("jobLast", Arrays.asList("运营"));
        mentor.put("workDurationLast", Arrays.asList("2010-2013"));
        mentor.put("intro", "十年产品经验");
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

    /** The mentor's released reply (state 1) to the review. */
    public static void reply(Comment review, String content) throws AVException {
        CommentReply reply = new CommentReply();
        reply.put("comment", review);
        reply.put("content", content);
        reply.put("replyAt", new Date());
        reply.put("state", 1);
        reply.save();
    }

    /** The user's account: the total and the withdrawable part, in cents. */
    public static void balance(AVUser user, int amount, int withdrawable) throws AVException {
        AVObject balance = new AVObject("UserAmount");
        balance.put("user", user);
        balance.put("amount", amount);
        balance.put("activeamount", withdrawable);
        balance.put("release", true);
        balance.save();
    }

    /** A released booking of the topic by the user, in the given state. */
    public static Order order(Topic topic, AVUser user, int state) throws AVException {
        Order order = new Order();
        order.put("topic", topic);
        order.put("user", user);
        order.put("state", state);
        order.put("release", true);
        order.save();
        return order;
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

    /** The pushes the server keeps for the user (class Message), oldest first. */
    public static List<AVObject> messagesTo(AVUser user) {
        try {
            return new AVQuery<AVObject>("Message").whereEqualTo("user", user).find();
        } catch (AVException e) {
            throw new AssertionError(e);
        }
    }

    /** Another app installed on the device. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A photo of that size on the device (JPEG, or PNG for a .png name). */
    public static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
