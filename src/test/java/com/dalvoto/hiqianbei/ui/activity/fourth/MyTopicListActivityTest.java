/*
 * Seeds six listed topics and one state-0 draft for a mentor, with two orders on one topic. It
 * checks that the list fills six rows with price and booking count, and that the draft is absent.
 * From a row it opens the detail and closes the topic through the manage popup. It then reloads
 * the list by pausing and resuming it, sees the closed label, and reopens the topic the same way.
 * The stored state is checked after each change.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.order;
import static com.dalvoto.hiqianbei.AppTestSupport.popup;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.shows;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J38: my topics: a full first page (the last row is read and tapped) with booking counts, a topic's detail, close (120) and reopen (100). */
@RunWith(RobolectricTestRunner.class)
public class MyTopicListActivityTest {

    @Test
    public void listsTopicsThenClosesAndReopensOne() throws Exception {
        Mentor mentor = signUpMentor("13800000081");
        for (int i = 1; i <= 5; i++) {
            topic(mentor, "话题" + i, 10000, 140);
        }
        Topic online = topic(mentor, "如何转行", 10800, 140);
        topic(mentor, "草稿", 10800, 0);
        for (int i = 0; i < 2; i++) {
            // Two orders on the online topic make its row read "预约次数:2次".
            order(online, null, 320);
        }
        ActivityController<MyTopicActivity_> list = Robolectric.buildActivity(MyTopicActivity_.class,
                click(openMeTab(), R.id.layoutTopic)).setup();
        RecyclerView topics = list.get().recyclerView.mRecyclerView;
        // The draft is left out, so the adapter settles at six items, with 如何转行 in position 5.
        runUntil("a full page", () -> topics.getAdapter().getItemCount() == 6);
        View last = row(topics, 5);
        waitForText(last, "如何转行");
        // The amount 10800 shows as "¥108元/小时" here and as "108元/1小时" on the detail screen, a
        // hundredth of the stored value.
        waitForText(last, "¥108元/小时");
        waitForText(last, "预约次数:2次");
        assertFalse(shows(list.get().getWindow().getDecorView(), "草稿"));

        clickText(last, "如何转行");
        MyTopicDetailActivity detail = open(nextStarted());
        View screen = detail.getWindow().getDecorView();
        assertEquals("108元/1小时", text(screen, R.id.textTopicPrice));
        chooseMenuItem(detail, R.id.itemManageTopic);
        clickText(popup(), "关闭话题");
        // Closing needs confirmation; confirm accepts the dialog and returns its message.
        assertEquals("关闭该话题后学员将不能预约改状态，确定要将其关闭吗?", confirm());
        runUntil("closed", detail::isFinishing);
        assertTrue(toasted("关闭话题成功"));
        assertEquals(120, new AVQuery<Topic>("Topic").get(online.getObjectId()).getState());

        list.pause().resume(); // back on the list, which reloads
        // row(topics, 5) is fetched anew inside each poll, so the check reads the row as it is
        // currently bound.
        runUntil("reloaded", () -> shows(row(topics, 5), "已关闭"));
        clickText(row(topics, 5), "如何转行");
        detail = open(nextStarted());
        chooseMenuItem(detail, R.id.itemManageTopic);
        // For a closed topic the same popup offers 开启话题 instead of 关闭话题.
        clickText(popup(), "开启话题");
        confirm();
        runUntil("reopened", detail::isFinishing);
        assertEquals(100, new AVQuery<Topic>("Topic").get(online.getObjectId()).getState());
    }
}
