package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.*;
import static com.dalvoto.hiqianbei.SocialTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J13: star a topic in its detail screen, find it in "我的收藏", unstar it from there. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouritesListActivityTest {

    @Test
    public void starredTopicIsListedAndUnstarredOneLeaves() throws Exception {
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "王前辈", 140);
        Topic topic = topic(mentor, "如何转行做产品", 9900, 140);
        signUp("13800000002", "secret2");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity_.class);
        intent.putExtra("topicId", topic.getObjectId());
        TopicActivity_ detail = open(intent);
        waitForText(detail, "如何转行做产品");
        detail.onOptionsItemSelected(menuItem(detail, R.id.toolbar, R.id.action_star));
        runUntil("starred", () -> "收藏成功".equals(lastToast()));
        assertEquals(1, new AVQuery<AVObject>("Favourites").count());

        ActivityController<MyFavouritesActivity_> controller = Robolectric.buildActivity(MyFavouritesActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavouritesActivity_.class)).setup();
        MyFavouritesActivity_ list = controller.get();
        waitForText(list, "如何转行做产品的简介");
        clickText(list.getWindow().getDecorView(), "如何转行做产品");
        controller.pause();
        TopicActivity_ again = open(nextStarted());
        waitForText(again, "如何转行做产品的内容");
        again.onOptionsItemSelected(menuItem(again, R.id.toolbar, R.id.action_star));
        runUntil("unstarred", () -> "收藏取消成功".equals(lastToast()));
        assertEquals(0, new AVQuery<AVObject>("Favourites").count());

        again.finish();
        controller.resume();
        waitForText(list, "暂无内容");
        assertFalse(texts(list).contains("如何转行做产品"));
    }
}
