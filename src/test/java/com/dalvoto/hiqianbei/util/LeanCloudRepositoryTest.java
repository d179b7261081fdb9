/*
 * Tests the repository behind the home feed, the mentor list, search and topic detail. Covered are
 * topic and mentor pages, lookups by id, topic cache ids, review and booking counts, and click
 * statistics. Each test builds its data with the helpers at the bottom. These create a record
 * through AppTestSupport, override fields such as order, release or state, and save it again. The
 * topic and mentor tests rest on one rule: only rows with state 130 or more and release true are
 * listed, highest "order" first.
 */
package com.dalvoto.hiqianbei.util;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.review;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.AppTestSupport;
import com.dalvoto.hiqianbei.database.TopicIdsCacheManager;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the repository that the home feed, the mentor list, search and topic detail rest on. */
@RunWith(RobolectricTestRunner.class)
public class LeanCloudRepositoryTest {

    /**
     * A singleton, shared by all tests in this class.
     */
    private final LeanCloudRepository repository = LeanCloudRepository.getInstance();

    @Test
    public void topicPagesHoldPublishedTopicsByOrder() throws Exception {
        // The mentor itself is given state 140.
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "张前辈", 140);
        // Of the six topics, only A (order 3), B (2), C (1) and F (0) are listed. The offline one
        // has state 120, below 130, and the unpublished one is not released. The listing is
        // therefore A, B, C, F, split into pages of two.
        Topic a = placed(mentor, "A", 140, 3, true);
        Topic b = placed(mentor, "B", 130, 2, true);
        Topic c = placed(mentor, "C", 140, 1, true);
        Topic offline = placed(mentor, "下线", 120, 5, true);
        placed(mentor, "未发布", 140, 4, false);
        Topic f = placed(mentor, "F", 140, 0, true);
        // The reader signs up last and is the current user, which is why the cached ids are read
        // back under the reader's objectId.
        AVUser reader = signUp("13800000002", "secret2");

        assertEquals(Arrays.asList("A", "B"), titles(repository.getTopicPage(0, 2)));
        assertEquals(Arrays.asList("C", "F"), titles(repository.getTopicPage(1, 2)));
        // Page 2 starts past the fourth and last topic, so it is empty rather than an error.
        assertEquals(0, repository.getTopicPage(2, 2).size());

        // Returns page 1's ids, C then F, and also stores them in TopicIdsCacheManager for the
        // current user.
        List<String> ids = repository.fetchTopicIds(1, 2);
        assertEquals(Arrays.asList(c.getObjectId(), f.getObjectId()), ids);
        assertEquals(ids, new TopicIdsCacheManager().getTopicIds(reader.getObjectId()));
        // by ids: in the order of the ids; an id that is no longer published drops out
        assertEquals(Arrays.asList("F", "C", "A"),
                titles(repository.getTopicsByIds(Arrays.asList(f.getObjectId(), c.getObjectId(), a.getObjectId()))));
        // Compared as sets, so only the dropping of the offline topic is asserted here, not the
        // sequence.
        assertEquals(new HashSet<>(Arrays.asList("A", "B")), new HashSet<>(titles(repository.getTopicsByIds(
                Arrays.asList(b.getObjectId(), offline.getObjectId(), a.getObjectId())))));
    }

    @Test
    public void mentorPagesHoldPublishedMentorsByOrder() throws Exception {
        // Only A (order 3), B (2) and C (1) are listed. The mentor at order 5 has state 100, below
        // 130, and the one at order 4 is not released.
        Mentor a = placed("A", 140, 3, true);
        Mentor b = placed("B", 130, 2, true);
        placed("审核中", 100, 5, true);
        placed("未发布", 140, 4, false);
        Mentor c = placed("C", 140, 1, true);
        // Leaves a signed-in user whose phone differs from every mentor's.
        signUp("13900000000", "secret2");

        assertEquals(Arrays.asList("A", "B"), names(repository.getMentorPage(0, 2)));
        assertEquals(Arrays.asList("C"), names(repository.getMentorPage(1, 2)));
        assertEquals(Arrays.asList(c.getObjectId()), repository.fetchMentorIds(1, 2));
        assertEquals(Arrays.asList("C", "A", "B"), names(repository.getMentorsByIds(
                Arrays.asList(c.getObjectId(), a.getObjectId(), b.getObjectId()))));
        // A null id list gives null rather than an empty list.
        assertNull(repository.getMentorsByIds(null));
    }

    @Test
    public void topicReviewsAndBookingsCountReleasedOnes() throws Exception {
        Topic topic = topic(mentor(signUp("13800000001", "secret1"), "张前辈", 140), "话题", 100, 140);
        AVUser mentee = signUp("13800000002", "secret2");
        // The reviews are timed 1000 to 4000. The two newest are either not released or have state
        // 0, so the latest counted review is the one at 2000.
        comment(topic, mentee, "旧评价", 1000, true, 1);
        comment(topic, mentee, "新评价", 2000, true, 1);
        comment(topic, mentee, "未发布", 3000, false, 1);
        comment(topic, mentee, "已屏蔽", 4000, true, 0);
        order(topic, mentee, 320, true);

        assertEquals("新评价", repository.getLatestComment(topic).getContent());
        assertEquals(2, repository.countCommentsForTopic(topic));
        // one finished booking, but two reviews: a review stands for a booking
        assertEquals(2, repository.getOrderCountForTopic(topic));
        // Six more orders, one of them unreleased. The count rises only from 2 to 3, so most of
        // them are not counted.
        for (int state : new int[]{0, 100, 200, 210, 300}) {
            order(topic, mentee, state, true);
        }
        order(topic, mentee, 200, false);
        assertEquals(3, repository.getOrderCountForTopic(topic));
    }

    @Test
    public void clickStatSendsUserAndJoinedIds() throws Exception {
        AVUser user = signUp("13800000002", "secret2");
        // Three ids are joined with commas into one logid. An empty list stores no logid at all,
        // not an empty string.
        repository.reportClickStat("StatisticsTopicExposure", Arrays.asList("t1", "t2", "t3"));
        repository.reportClickStat("StatisticsTopicExposure", new ArrayList<String>());
        // Index 0 is taken to be the first report, so this relies on the query returning rows in
        // the order they were saved.
        List<AVObject> stats = new AVQuery<AVObject>("ClickStat").find();
        assertEquals(2, stats.size());
        assertEquals("t1,t2,t3", stats.get(0).getString("logid"));
        assertEquals(user.getObjectId(), stats.get(0).getString("userid"));
        assertNull(stats.get(1).getString("logid"));
        // A time is stored even for the report without ids.
        assertTrue(stats.get(1).getLong("time") > 0);
    }

    /**
     * AppTestSupport.topic sets the state. This overload then adds order and release and saves
     * again, so both fields are stored.
     */
    private static Topic placed(Mentor mentor, String title, int state, int order, boolean release)
            throws Exception {
        Topic topic = topic(mentor, title, 100, state);
        topic.put("order", order);
        topic.put("release", release);
        topic.save();
        return topic;
    }

    private static Mentor placed(String name, int state, int order, boolean release) throws Exception {
        // The phone number comes from order: order 3 gives "13800001003". Mentors in one test
        // therefore need distinct order values to get distinct accounts.
        Mentor mentor = mentor(signUp("1380000" + (1000 + order), "secret1"), name, state);
        mentor.put("order", order);
        mentor.put("release", release);
        mentor.save();
        return mentor;
    }

    private static void comment(Topic topic, AVUser user, String content, long at, boolean release, int state)
            throws Exception {
        // The timestamp at decides which review is latest. Release and state are set after
        // creation and saved again.
        Comment comment = review(topic, user, content, false, at);
        comment.put("release", release);
        comment.put("state", state);
        comment.save();
    }

    private static void order(Topic topic, AVUser user, int state, boolean release) throws Exception {
        // Called with the class name because this class declares its own four-argument order,
        // which hides the three-argument AppTestSupport one from an unqualified call.
        Order order = AppTestSupport.order(topic, user, state);
        order.put("release", release);
        order.save();
    }

    /**
     * Keeps the result's order, so list comparisons also check sorting.
     */
    private static List<String> titles(List<Topic> topics) {
        List<String> titles = new ArrayList<>();
        for (Topic topic : topics) {
            titles.add(topic.getTitle());
        }
        return titles;
    }

    /**
     * Mentors are identified by nickname, the name passed to placed.
     */
    private static List<String> names(List<Mentor> mentors) {
        List<String> names = new ArrayList<>();
        for (Mentor mentor : mentors) {
            names.add(mentor.getNickname());
        }
        return names;
    }
}
