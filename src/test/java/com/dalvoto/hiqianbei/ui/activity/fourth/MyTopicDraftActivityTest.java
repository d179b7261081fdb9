/*
 * Seeds three state-0 topics for a mentor, which the Me tab counts as drafts. The draft list's
 * edit mode then deletes two at once, and the count falls to one. The remaining draft is opened in
 * the topic editor and published. That leaves one Topic for the mentor, with the same objectId,
 * state 100 and its amount unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.rowOf;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.shows;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFourth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J40: topic drafts: several deleted at once (the Me tab's draft count follows), one continued and published. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicDraftActivityTest {

    @Test
    public void deletesSeveralDraftsAndPublishesOne() throws Exception {
        Mentor mentor = signUpMentor("13800000101");
        topic(mentor, "草稿一", 10800, 0);
        topic(mentor, "草稿二", 10800, 0);
        Topic kept = topic(mentor, "草稿三", 19800, 0);
        MainTabFourth tab = openMeTab();
        View me = tab.getView();
        runUntil("3 drafts", () -> "3".equals(text(me, R.id.textDraftNumber)));
        MyTopicDraftActivity drafts = open(click(tab, R.id.layoutTopicDraft));
        View rows = drafts.getWindow().getDecorView();

        // A long press enters edit mode with the pressed row already chosen. Further taps add
        // rows, and the delete label shows the count.
        rowOf(rows, "草稿一").performLongClick();
        runUntil("edit mode", () -> "删除(1)".equals(text(rows, R.id.textDeleteCount)));
        clickText(rows, "草稿二");
        runUntil("2 chosen", () -> "删除(2)".equals(text(rows, R.id.textDeleteCount)));
        rows.findViewById(R.id.textDeleteCount).performClick();
        // confirm returns the dialog message, which names the chosen count, 2.
        assertEquals("您已经选中了2个话题草稿，是否确定进行删除?", confirm());
        waitForToast("删除成功");
        runUntil("list reloaded", () -> !shows(rows, "草稿一"));
        // After the delete, edit mode ends and the bottom bar is hidden.
        assertEquals(View.GONE, rows.findViewById(R.id.layoutDraftBottom).getVisibility());
        // The Me tab's count follows without reopening the tab.
        runUntil("1 draft on the Me tab", () -> "1".equals(text(me, R.id.textDraftNumber)));

        clickText(rows, "草稿三");
        // A draft opens in the topic editor prefilled with its title.
        AddNewTopicActivity edit = open(nextStarted());
        assertEquals("草稿三", text(edit, R.id.editTopicTitle));
        chooseMenuItem(edit, R.id.action_settings);
        assertEquals("确定要新增该话题吗?", confirm());
        runUntil("published", edit::isFinishing);
        assertTrue(toasted("新增成功"));
        AVQuery<Topic> query = new AVQuery<>("Topic");
        query.whereEqualTo("mentor", mentor);
        // Publishing updates the draft in place, so the mentor still has one Topic, not a new one.
        assertEquals(1, query.count());
        Topic published = query.find().get(0);
        assertEquals(kept.getObjectId(), published.getObjectId());
        assertEquals(100, published.getState());
        assertEquals(19800, published.getAmount());
    }
}
