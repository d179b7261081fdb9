/*
 * Exercises the tag editor opened from the hub's tag row. add() enters tags through the TagGroup's
 * trailing input box, and tags are deleted by clicking their child views. In the first test a save
 * is refused for too many tags, then for a tag that is too long, and only a passing save returns
 * to the hub and stores the list on the mentor. The second test starts from a mentor with no
 * stored tags: an empty save is refused, and a first tag can still be added.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.chooseMenuItem;
import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.handBack;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openPersonalData;
import static com.dalvoto.hiqianbei.AppTestSupport.signUpMentor;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.widget.TagGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34: the mentor's tags: at most 5, at most 10 characters each, saved to the mentor. */
@RunWith(RobolectricTestRunner.class)
public class EditTagsActivityTest {

    @Test
    public void addsAndDeletesTagsWithinTheLimits() throws Exception {
        Mentor mentor = signUpMentor("13800000041");
        PersonalDataEditActivity hub = openPersonalData();
        EditTagsActivity edit = open(click(hub.findViewById(R.id.layoutTags)));
        TagGroup tags = (TagGroup) edit.findViewById(R.id.tagGroup);
        // The seeded mentor starts with two tags, so the four additions below make six.
        assertEquals(Arrays.asList("产品", "运营"), Arrays.asList(tags.getTags()));

        add(tags, "增长");
        add(tags, "一个超过了十个字的个人标签");
        add(tags, "数据");
        add(tags, "面试");
        // With six tags, including an overlong one, the count toast comes first.
        chooseMenuItem(edit, R.id.itemSaveTags);
        waitForToast("标签不超过5个");
        // Children 0 to 5 are the tags in order, with the input box last, so child 5 is the sixth
        // tag.
        tags.getChildAt(5).performClick(); // deletes 面试
        chooseMenuItem(edit, R.id.itemSaveTags);
        waitForToast("每个标签的字数不得超过10个字");
        assertFalse(edit.isFinishing());
        // Index 3 is the long tag added second; removing it leaves four tags within both limits.
        tags.getChildAt(3).performClick(); // deletes the long one
        chooseMenuItem(edit, R.id.itemSaveTags);
        handBack(hub, edit);
        assertEquals(4, ((TagGroup) hub.findViewById(R.id.mentorTagGroup)).getTags().length);
        // The hub's tag group and the stored list both hold the four remaining tags, in insertion
        // order.
        assertEquals(Arrays.asList("产品", "运营", "增长", "数据"),
                new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getList("tags"));
    }

    @Test
    public void mentorWithoutTagsAddsTheFirst() throws Exception {
        Mentor mentor = signUpMentor("13800000042");
        // Clears the stored tags before the hub loads, so the editor opens with no tags.
        mentor.put("tags", null);
        mentor.save();
        PersonalDataEditActivity hub = openPersonalData();
        EditTagsActivity edit = open(click(hub.findViewById(R.id.layoutTags)));
        chooseMenuItem(edit, R.id.itemSaveTags);
        waitForToast("您还没有添加标签呢");
        add((TagGroup) edit.findViewById(R.id.tagGroup), "产品");
        chooseMenuItem(edit, R.id.itemSaveTags);
        handBack(hub, edit);
        assertEquals(Arrays.asList("产品"), new AVQuery<Mentor>("Mentor").get(mentor.getObjectId()).getList("tags"));
    }

    /** Types the tag into the group's input box and presses Done. */
    private static void add(TagGroup tags, String tag) {
        // The input box is the group's last child, so its index moves as tags are added or
        // removed.
        EditText input = (EditText) tags.getChildAt(tags.getChildCount() - 1);
        input.setText(tag);
        // Pressing Done is what turns the typed text into a tag.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
