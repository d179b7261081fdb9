/*
 * Walks the interest picker from app start. Four interests are stored; the first start shows the
 * guide, and the second shows the splash and then main with the interest screen on top. The test
 * asks for a missing interest through a dialog, checks the limit of three choices and saves three
 * interests. A later start must then go straight to main.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Interest;
import com.dalvoto.hiqianbei.model.lean.InterestCustom;
import com.dalvoto.hiqianbei.model.lean.Interests;
import com.dalvoto.hiqianbei.ui.activity.AppStartActivity;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J06 choose up to three interests after the splash, and ask for one that is missing. */
@RunWith(RobolectricTestRunner.class)
public class UserInterestActivityTest {

    @Test
    public void chooseInterestsAndRequestACustomOne() throws Exception {
        String[] names = {"产品经理", "程序员", "设计师", "运营"};
        for (int i = 0; i < names.length; i++) {
            Interest interest = new Interest();
            interest.put("value", names[i]);
            // Each interest gets its index as its order, and the tag at index 3 is expected to be
            // 运营.
            interest.put("order", i);
            interest.save();
        }
        AVUser me = signUp("13900000000", "secret1");
        Robolectric.buildActivity(AppStartActivity.class).setup();
        nextStarted(); // the guide, first run
        Robolectric.buildActivity(AppStartActivity.class).setup();
        open(nextStarted()); // the splash, then the main screen with the interests on top
        UserInterestActivity_ screen = open(nextStarted());
        // The tags come from a query, so the test waits until all four are added.
        runUntil("interest tags", () -> screen.tagLayout.getChildCount() == 4);
        assertEquals("运营", ((android.widget.TextView) screen.tagLayout.getChildAt(3)
                .findViewById(R.id.tv_tag)).getText().toString());

        screen.tipTextExtra.performClick(); // "没有合适的？点此添加"
        EditText custom = (EditText) screen.dialog.getCustomView().findViewById(R.id.editFeedBackJob);
        // Input made only of spaces counts as empty and gets the 填点什么吧... toast.
        custom.setText("  ");
        screen.dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("填点什么吧...");
        custom.setText("律师");
        screen.dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("提交成功");
        // The request is stored as an InterestCustom row holding the typed name and the current
        // user.
        InterestCustom asked = AVQuery.getQuery(InterestCustom.class).find().get(0);
        assertEquals("律师", asked.getString("name"));
        assertEquals(me.getObjectId(), asked.getAVUser("user").getObjectId());

        // Tapping all four tags tries a fourth pick, which is refused with a toast, so tags 0 to 2
        // stay selected.
        for (int i = 0; i < 4; i++) {
            screen.tagLayout.getChildAt(i).performClick();
        }
        waitForToast("感兴趣的职位不超过3个");
        screen.tagLayout.getChildAt(1).performClick(); // deselects the second
        screen.tagLayout.getChildAt(3).performClick();
        screen.findViewById(R.id.tagFinishBtn).performClick();
        waitForToast("设置成功");
        assertTrue(screen.isFinishing());
        // include makes the query fetch the linked Interest objects, so getValue can be read from
        // them.
        AVQuery<Interests> saved = AVQuery.getQuery(Interests.class).include("interest");
        List<Interest> chosen = saved.find().get(0).getInterest();
        assertEquals(3, chosen.size());
        // Indices 0 to 2 were selected, the second was dropped and the fourth added, leaving 0, 2
        // and 3. The third saved interest is therefore 运营.
        assertEquals("运营", chosen.get(2).getValue());

        Robolectric.buildActivity(AppStartActivity.class).setup(); // the next run: no interest screen
        open(nextStarted());
        // With interests saved, the splash leads to main without the interest screen.
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }
}
