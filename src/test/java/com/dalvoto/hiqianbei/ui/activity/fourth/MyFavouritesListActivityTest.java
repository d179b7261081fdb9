/*
 * Stars a topic from its detail screen as a second user and checks that one Favourites row exists.
 * It then opens the favourites list through a controller so the list can be paused and resumed.
 * Tapping the listed topic opens its detail again, where the same star item removes the favourite.
 * On resume the list reloads and shows its empty text.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.clickText;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.texts;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static com.dalvoto.hiqianbei.AppTestSupport.topicPage;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForText;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J13: star a topic in its detail screen, find it in "我的收藏", unstar it from there. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouritesListActivityTest {

    @Test
    public void starredTopicIsListedAndUnstarredOneLeaves() throws Exception {
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "王前辈", 140);
        Topic topic = topic(mentor, "如何转行做产品", 9900, 140);
        // The last user signed up does the starring, so it is not the topic's owner.
        signUp("13800000002", "secret2");

        TopicActivity_ detail = open(topicPage(topic));
        waitForText(detail, "如何转行做产品");
        chooseMenuItem(detail, R.id.action_star);
        waitForToast("收藏成功");
        // The count spans the whole Favourites class: one row after the star and zero after the
        // unstar.
        assertEquals(1, new AVQuery<AVObject>("Favourites").count());

        ActivityController<MyFavouritesActivity_> controller = Robolectric.buildActivity(MyFavouritesActivity_.class,
                click(openMeTab(), R.id.layoutCollection)).setup();
        MyFavouritesActivity_ list = controller.get();
        // The list row shows the topic's intro text and the detail shows its content text, both
        // derived here from the title.
        waitForText(list, "如何转行做产品的简介");
        clickText(list, "如何转行做产品");
        // The list is paused while the detail is in front. Resuming it after finish triggers the
        // reload that removes the row.
        controller.pause();
        TopicActivity_ again = open(nextStarted());
        waitForText(again, "如何转行做产品的内容");
        chooseMenuItem(again, R.id.action_star);
        waitForToast("收藏取消成功");
        assertEquals(0, new AVQuery<AVObject>("Favourites").count());

        again.finish();
        controller.resume();
        waitForText(list, "暂无内容");
        assertFalse(texts(list).contains("如何转行做产品"));
    }
}
