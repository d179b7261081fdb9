/*
 * Checks the mentor's topic editor in two flows. In the first, a topic is created from My topics:
 * validation toasts come first, an autosave timer stores a draft, and a confirmed publish turns
 * that draft into the published topic. In the second, an existing topic is edited after being
 * reached through its detail screen's manage menu. Each flow signs up its own mentor, so topicsOf
 * sees only that mentor's topics. The autosave wait uses the private runUntil30s loop, which
 * sleeps in real time between passes, because the test measures elapsed wall-clock time.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.confirm;
import static com.dalvoto.hiqianbei.AppTestSupport.menuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.popup;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.toasted;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.type;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J39: a new topic, autosaved as a draft after 30 s, then published; an existing topic edited. */
@RunWith(RobolectricTestRunner.class)
public class AddNewTopicActivityTest {

    @Test
    public void newTopicIsAutosavedThenPublished() throws Exception {
        Mentor mentor = signUpMentor("13800000091");
        MyTopicListActivity list = open(click(openMeTab(), R.id.layoutTopic));
        // Waits for the add item to become visible before choosing it.
        runUntil("the add item", () -> menuItem(list, R.id.itemAddTopic).isVisible());
        chooseMenuItem(list, R.id.itemAddTopic);
        AddNewTopicActivity add = open(nextStarted());

        // Saving with nothing entered fails on the title first; the content toast only appears
        // once a title has been typed.
        chooseMenuItem(add, R.id.action_settings);
        waitForToast("请输入话题标题");
        // The surrounding spaces are deliberate: the published title is later asserted trimmed.
        type(add, R.id.editTopicTitle, " 如何写简历 ");
        chooseMenuItem(add, R.id.action_settings);
        waitForToast("请输入话题内容");
        type(add, R.id.editTopicContent, "从经历到亮点");
        ((Spinner) add.findViewById(R.id.spinnerTopicPrice)).setSelection(1);

        long start = System.currentTimeMillis();
        runUntil30s(() -> text(add, R.id.textSaveNotice).startsWith("话题已经保存"));
        // More than 25 s must pass before the notice appears, which shows the draft came from the
        // timer and not from typing.
        assertTrue(System.currentTimeMillis() - start > 25000); // the timer's first tick
        List<Topic> drafts = topicsOf(mentor);
        assertEquals(1, drafts.size());
        // The draft is stored with state 0, and spinner position 1 is stored as amount 19800.
        assertEquals(0, drafts.get(0).getState());
        assertEquals(19800, drafts.get(0).getAmount());

        chooseMenuItem(add, R.id.action_settings);
        // Publishing goes through a confirmation whose text confirm() returns; afterwards the
        // activity finishes.
        assertEquals("确定要新增该话题吗?", confirm());
        runUntil("published", add::isFinishing);
        assertTrue(toasted("新增成功"));
        List<Topic> topics = topicsOf(mentor);
        // There is still one topic, now with state 100 and the trimmed title, so publishing
        // updated the draft instead of adding a second row.
        assertEquals(1, topics.size());
        assertEquals(100, topics.get(0).getState());
        assertEquals("如何写简历", topics.get(0).getTitle());
    }

    @Test
    public void editsTopicFromItsDetail() throws Exception {
        Mentor mentor = signUpMentor("13800000092");
        Topic topic = topic(mentor, "如何转行", 10800, 140);
        MyTopicListActivity list = open(click(openMeTab(), R.id.layoutTopic));
        clickText(list, "如何转行");
        MyTopicDetailActivity detail = open(nextStarted());
        chooseMenuItem(detail, R.id.itemManageTopic);
        // Editing is reached through the popup of the manage menu item.
        clickText(popup(), "编辑话题");
        AddNewTopicActivity edit = open(nextStarted());
        assertEquals("如何转行", text(edit, R.id.editTopicTitle));
        type(edit, R.id.editTopicTitle, "如何转行做产品");
        ((Spinner) edit.findViewById(R.id.spinnerTopicPrice)).setSelection(3);
        // Submitting an edit shows a different confirmation text from creating a topic.
        chooseMenuItem(edit, R.id.action_settings);
        assertEquals("确定要提交编辑后的话题吗?", confirm());
        runUntil("saved", edit::isFinishing);
        Topic stored = new AVQuery<Topic>("Topic").get(topic.getObjectId());
        assertEquals("如何转行做产品", stored.getTitle());
        // Spinner position 3 is expected to store amount 29800, and the edited topic is read back
        // by id with state 100.
        assertEquals(29800, stored.getAmount());
        assertEquals(100, stored.getState());
    }

    /**
     * Returns every Topic whose mentor field points at the given mentor, fetched synchronously
     * from the backend.
     */
    private static List<Topic> topicsOf(Mentor mentor) throws Exception {
        AVQuery<Topic> query = new AVQuery<>("Topic");
        query.whereEqualTo("mentor", mentor);
        return query.find();
    }

    /** Runs the app until the condition holds, for up to 35 s of real time (the app's own timers). */
    private static void runUntil30s(java.util.function.BooleanSupplier condition) {
        // The 35 s deadline leaves a margin over the 30 s autosave period; missing it fails the
        // test with an AssertionError.
        long end = System.currentTimeMillis() + 35000;
        while (System.currentTimeMillis() < end) {
            // Runs whatever work is due before the condition is checked.
            runFor(0);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Sleeping 200 ms between passes lets real time pass for the app's timer, giving
                // at most about 175 passes.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out after 35 s");
    }
}
