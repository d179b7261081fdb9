package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.click;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.clickText;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.confirm;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.openMeTab;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.popup;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.signUpMentor;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.text;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.toasted;
import static com.dalvoto.hiqianbei.ui.fragment.MeTabSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.fragment.MainTabFourth;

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
        MyTopicListActivity list = myTopics(openMeTab());
        Toolbar bar = (Toolbar) list.findViewById(R.id.toolbar);
        runUntil("the add item", () -> bar.getMenu().findItem(R.id.itemAddTopic).isVisible());
        chooseMenuItem(list, R.id.itemAddTopic);
        AddNewTopicActivity add = open(nextStarted());

        chooseMenuItem(add, R.id.action_settings);
        runUntil("no title", () -> toasted("请输入话题标题"));
        type(add, R.id.editTopicTitle, " 如何写简历 ");
        chooseMenuItem(add, R.id.action_settings);
        runUntil("no content", () -> toasted("请输入话题内容"));
        type(add, R.id.editTopicContent, "从经历到亮点");
        ((Spinner) add.findViewById(R.id.spinnerTopicPrice)).setSelection(1);

        long start = System.currentTimeMillis();
        runUntil30s(() -> text(add.getWindow().getDecorView(), R.id.textSaveNotice).startsWith("话题已经保存"));
        assertTrue(System.currentTimeMillis() - start > 25000); // the timer's first tick
        List<Topic> drafts = topicsOf(mentor);
        assertEquals(1, drafts.size());
        assertEquals(0, drafts.get(0).getState());
        assertEquals(19800, drafts.get(0).getAmount());

        chooseMenuItem(add, R.id.action_settings);
        assertEquals("确定要新增该话题吗?", confirm());
        runUntil("published", add::isFinishing);
        assertTrue(toasted("新增成功"));
        List<Topic> topics = topicsOf(mentor);
        assertEquals(1, topics.size());
        assertEquals(100, topics.get(0).getState());
        assertEquals("如何写简历", topics.get(0).getTitle());
    }

    @Test
    public void editsTopicFromItsDetail() throws Exception {
        Mentor mentor = signUpMentor("13800000092");
        Topic topic = topic(mentor, "如何转行", 10800, 140);
        MyTopicListActivity list = myTopics(openMeTab());
        clickText(list.getWindow().getDecorView(), "如何转行");
        MyTopicDetailActivity detail = open(nextStarted());
        chooseMenuItem(detail, R.id.itemManageTopic);
        clickText(popup(), "编辑话题");
        AddNewTopicActivity edit = open(nextStarted());
        assertEquals("如何转行", text(edit.getWindow().getDecorView(), R.id.editTopicTitle));
        type(edit, R.id.editTopicTitle, "如何转行做产品");
        ((Spinner) edit.findViewById(R.id.spinnerTopicPrice)).setSelection(3);
        chooseMenuItem(edit, R.id.action_settings);
        assertEquals("确定要提交编辑后的话题吗?", confirm());
        runUntil("saved", edit::isFinishing);
        Topic stored = new AVQuery<Topic>("Topic").get(topic.getObjectId());
        assertEquals("如何转行做产品", stored.getTitle());
        assertEquals(29800, stored.getAmount());
        assertEquals(100, stored.getState());
    }

    static MyTopicListActivity myTopics(MainTabFourth tab) {
        runUntil("the mentor views", () -> tab.getView().findViewById(R.id.layoutWallet).getVisibility() == View.VISIBLE);
        return open(click(tab, R.id.layoutTopic));
    }

    static List<Topic> topicsOf(Mentor mentor) throws Exception {
        AVQuery<Topic> query = new AVQuery<>("Topic");
        query.whereEqualTo("mentor", mentor);
        return query.find();
    }

    /** Runs the app until the condition holds, for up to 35 s of real time (the app's own timers). */
    static void runUntil30s(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 35000;
        while (System.currentTimeMillis() < end) {
            com.dalvoto.hiqianbei.AppTestSupport.runFor(0);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out after 35 s");
    }
}
