/*
 * Tests the home tab of the main screen against data seeded for each test. It covers the topic
 * feed with paging, refresh and opening a topic; the banner pager, whose three jump types open a
 * topic, a mentor or a web page; the empty feed; and the six-page walkthrough that shows only on
 * the first start. Each test signs up a mentor and a separate viewing user, starts the main
 * activity through start, and then reads views of the MainTabFirst fragment through view. runUntil
 * waits for content loaded from the server and runFor gives the UI short settling time.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.onTab;
import static com.dalvoto.hiqianbei.AppTestSupport.rowTexts;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.ActivityActivity_;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J07 the home topic feed with its banners, J08 the home walkthrough, as the logged-in user opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MainTabFirstTest {

    /**
     * Replaced on every start, so view always looks inside the latest main activity.
     */
    private MainActivity_ main;

    @Test
    public void feedPagesRefreshesAndOpensTopic() throws Exception {
        // Seven topics with orders 100 down to 94 give a first page of five, a second page of two,
        // and then the end-of-list toast.
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "张前辈", 140);
        for (int i = 0; i < 7; i++) {
            ordered(topic(mentor, "话题" + i, 9900, 140), 100 - i);
        }
        signUp("13800000002", "secret2");
        start();
        runUntil("first page", () -> titles().size() == 5);
        assertEquals("话题0", titles().get(0));
        RecyclerView list = view(R.id.recyclerView);
        assertEquals("话题0的简介", rowTexts(list, R.id.textSummary).get(0));
        assertEquals("张前辈", rowTexts(list, R.id.textMentorName).get(0));
        assertEquals("某公司 产品经理", rowTexts(list, R.id.textMentorTitle).get(0));

        // Scrolling far past the end makes the list load its next page.
        list.scrollBy(0, 100000);
        runUntil("second page", () -> titles().size() == 7);
        list.scrollBy(0, 100000);
        // With nothing left, a further scroll only shows the no-more-topics toast.
        waitForToast("没有更多话题了...");

        // Order 200 outranks every earlier topic, so it must head the first page after the
        // refresh, which proves the list was reloaded rather than appended to.
        ordered(topic(mentor, "新话题", 9900, 140), 200);
        SwipeRefreshLayout refresh = view(R.id.refreshLayout);
        pullToRefresh(refresh);
        runUntil("refreshed first page", () -> titles().size() == 5 && titles().get(0).equals("新话题"));

        // The list goes back to the top so that child 0 is the first topic row.
        list.scrollToPosition(0);
        runFor(100);
        list.getChildAt(0).findViewById(R.id.layoutContent).performClick();
        Intent open = nextStarted();
        assertEquals(TopicActivity_.class.getName(), open.getComponent().getClassName());
        // The intent carries a DataCache key rather than the topic itself, and the cached topic's
        // title must match the tapped row.
        assertEquals(text(list.getChildAt(0), R.id.textTitle), ((Topic) DataCache.getInstance()
                .get(open.getStringExtra("topic"))).getTitle());
        // The tap is also recorded as a ClickStat of type StatisticsHiTopicClick, with the same
        // key as its logid.
        AVQuery<AVObject> clicks = new AVQuery<>("ClickStat");
        clicks.whereEqualTo("type", "StatisticsHiTopicClick");
        assertEquals(open.getStringExtra("topic"), clicks.find().get(0).getString("logid"));
    }

    @Test
    public void bannersOpenTopicMentorAndWebPage() throws Exception {
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "张前辈", 140);
        Topic topic = topic(mentor, "话题", 9900, 140);
        // Pages 0, 1 and 2 are expected to open the topic, mentor and url banners in turn, which
        // is order 3, 2, 1, highest first.
        banner(3, "topic", topic.getObjectId());
        banner(2, "mentor", mentor.getObjectId());
        banner(1, "url", "http://campaign.example/spring");
        signUp("13800000002", "secret2");
        start();
        // Waits for both the pager and its adapter, since the banners arrive after the tab is
        // shown.
        runUntil("three banners", () -> view(R.id.bannerViewPager) != null
                && ((ViewPager) view(R.id.bannerViewPager)).getAdapter() != null);
        runFor(100);
        ViewPager banners = view(R.id.bannerViewPager);
        assertEquals(3, banners.getAdapter().getCount());
        // One dot per banner.
        assertEquals(3, ((ViewGroup) view(R.id.layoutBannerDots)).getChildCount());

        clickBanner(banners, 0);
        Intent open = nextStarted();
        assertEquals(TopicActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("话题", ((Topic) DataCache.getInstance().get(open.getStringExtra("topicActivity"))).getTitle());
        clickBanner(banners, 1);
        open = nextStarted();
        assertEquals(MentorActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals(mentor.getObjectId(), open.getStringExtra("mentorActivity"));
        clickBanner(banners, 2);
        open = nextStarted();
        assertEquals(ActivityActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("http://campaign.example/spring", open.getStringExtra("url"));
    }

    @Test
    public void emptyFeedSaysNoTopics() throws Exception {
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "张前辈", 140);
        // The last argument here is 100 rather than the 140 used in the other tests, and with it
        // the feed must stay empty.
        topic(mentor, "审核中的话题", 9900, 100);
        signUp("13800000002", "secret2");
        start();
        waitForToast("没有找到话题...");
        runFor(100);
        // After an empty load the refresh layout is hidden while the ultimateRecyclerView stays
        // visible.
        assertEquals(View.GONE, view(R.id.refreshLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ultimateRecyclerView).getVisibility());
    }

    @Test
    public void walkthroughShowsSixPagesOnce() throws Exception {
        signUp("13800000002", "secret2");
        start();
        runFor(100);
        // On a first start the guide hint is visible; tapping it hides the hint and opens the
        // walkthrough dialog.
        View hint = view(R.id.imgGuide);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        runFor(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, hint.getVisibility());
        Button next = dialog.getWindow().findViewById(R.id.btnInstructionNext);
        ViewPager pages = dialog.getWindow().findViewById(R.id.viewPager);
        // Five taps on next move the pager from item 0 to item 5, six pages in all; on the last
        // page the button reads 明白了 and closes the dialog.
        for (int page = 1; page <= 5; page++) {
            next.performClick();
            runFor(100);
            assertEquals(page, pages.getCurrentItem());
        }
        assertEquals("明白了", next.getText().toString());
        next.performClick();
        runFor(100);
        assertFalse(dialog.isShowing());

        // On a second start the hint is INVISIBLE rather than GONE as after the tap, so the
        // finished walkthrough is remembered across starts.
        start();
        runFor(100);
        assertEquals(View.INVISIBLE, view(R.id.imgGuide).getVisibility());
    }

    /**
     * Saves a Banner for the android platform; order sets its place in the pager and also names
     * its photo, and target is whatever jumpType opens.
     */
    private static void banner(int order, String jumpType, String target) throws Exception {
        AVObject banner = new AVObject("Banner");
        banner.put("photo", "http://img.example/banner" + order + ".png");
        banner.put("jumpType", jumpType);
        banner.put("target", target);
        banner.put("platform", "android");
        banner.put("order", order);
        banner.save();
    }

    /**
     * A ViewPager keeps neighbouring pages as children in no fixed order, so the page on show is
     * the child whose left edge equals the pager's scroll offset, and its image takes the click.
     * If no child matches after the 100 ms settle, the call fails.
     */
    private static void clickBanner(ViewPager banners, int page) {
        banners.setCurrentItem(page, false);
        runFor(100);
        for (int i = 0; i < banners.getChildCount(); i++) {
            View child = banners.getChildAt(i);
            if (banners.getCurrentItem() == page && child.getLeft() == banners.getScrollX()) {
                child.findViewById(R.id.imageAvatar).performClick();
                return;
            }
        }
        throw new AssertionError("banner page " + page + " not shown");
    }

    /** The place the server gives the topic in the feed: higher first. */
    private static Topic ordered(Topic topic, int order) throws Exception {
        topic.put("order", order);
        topic.save();
        return topic;
    }

    /** The pull-down gesture's end: the listener that the screen gave the layout. */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    private void start() {
        main = startMain();
    }

    private List<String> titles() {
        return rowTexts(view(R.id.recyclerView), R.id.textTitle);
    }

    /**
     * Every lookup goes through onTab with MainTabFirst, so ids resolve inside that fragment of
     * the current main.
     */
    private <T extends View> T view(int id) {
        return onTab(main, MainTabFirst.class, id);
    }
}
