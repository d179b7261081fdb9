/*
 * Covers the booking request form that the main screen opens after payment. openForm saves an
 * order in state 100, starts the main screen, keeps the last started intent, opens that page and
 * returns the list row holding the form. The tests check a full submission, then the field checks
 * in their fixed order, then picking and cropping an avatar. The full submission moves the order
 * to state 110, saves an OrderAsk, updates the nickname, messages the mentor and returns home.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.messagesTo;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.startedForResult;
import static com.dalvoto.hiqianbei.AppTestSupport.type;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.OrderAsk;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J20 after payment: the booking request form, nickname and avatar. */
@RunWith(RobolectricTestRunner.class)
public class OrderPaySuccessActivityTest {

    /** The app opened after paying: the main screen opens the form for the paid order. */
    private static View openForm(OrderTestData data) throws Exception {
        // State 100 is the paid state the payment tests end in, and it is what makes the main
        // screen open the form.
        data.order(100);
        startMain();
        Intent form = nextStarted();
        runFor(1000); // when the orders load before onResume, both open the form: the user sees the top one
        // The loop drains every started activity so the form opened last, the one on top, is used.
        for (Intent again; (again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            form = again;
        }
        OrderPaySuccessActivity_ page = open(form);
        // Row 1 of the page's inner RecyclerView holds the form fields checked and typed into
        // below.
        return row(page.recyclerView.mRecyclerView, 1);
    }

    @Test
    public void formSavesRequestAndNicknameThenReturnsHome() throws Exception {
        OrderTestData data = OrderTestData.create();
        View form = openForm(data);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutBasicInfo).getVisibility());
        type(form, R.id.editTextName, "王小明");
        type(form, R.id.editTextSchool, "北京大学");
        type(form, R.id.editTextMajor, "计算机");
        type(form, R.id.editTextIntro, "我是一名大四学生，正在准备产品经理的面试。");
        type(form, R.id.editTextQuestion, "怎样回答产品设计题？");
        type(form, R.id.editTextTime, "周末下午");
        form.findViewById(R.id.btnSubmit).performClick();

        // After submitting, the main screen starts and a toast says the details await the mentor's
        // confirmation.
        Intent home = nextStarted();
        assertEquals(MainActivity_.class.getName(), home.getComponent().getClassName());
        waitForToast("你的资料已提交，等待前辈确认");
        Order order = new AVQuery<Order>("Order").find().get(0);
        // Submitting moves the order from state 100 to 110, and the question and school are stored
        // in the OrderAsk and its included mentee.
        assertEquals(110, order.getState());
        OrderAsk ask = new AVQuery<OrderAsk>("OrderAsk").include("mentee").find().get(0);
        assertEquals("怎样回答产品设计题？", ask.getString("askDescribe"));
        assertEquals("北京大学", ask.getMentee().getSchool());
        assertEquals("王小明", AVUser.getCurrentUser().getString("nickname"));
        // Exactly one message must reach the mentor's user; it arrives after loading, so the test
        // waits for it.
        runUntil("the mentor told", () -> messagesTo(data.mentorUser).size() == 1);
    }

    @Test
    public void formNeedsEachFieldAndAnIntroOfTwentyCharacters() throws Exception {
        OrderTestData data = OrderTestData.create();
        View form = openForm(data);
        // The name field is cleared so the first submit fails on the name check.
        type(form, R.id.editTextName, "");
        // Each step fills one more field, then submits and expects the toast for the first failing
        // check. Step 0 types nothing and gets the name error; step 1 types the name and gets the
        // school error. Step 4 types an 8-character intro and gets the under-20 error. Step 5
        // replaces it with a 21-character intro, which passes, and gets the question error.
        String[][] steps = {
                {"姓名不能为空", null},
                {"学校不能为空", "王小明"},
                {"专业不能为空", "北京大学"},
                {"自我介绍不能为空", "计算机"},
                {"自我介绍不少于20个字", "我是一名大四学生"},
                {"问题不能为空", "我是一名大四学生，正在准备产品经理的面试。"},
        };
        // fields[i] is the view typed into at step i; entry 0 is never used because step 0 has no
        // text.
        int[] fields = {0, R.id.editTextName, R.id.editTextSchool, R.id.editTextMajor, R.id.editTextIntro,
                R.id.editTextIntro};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                type(form, fields[i], steps[i][1]);
            }
            // Clearing earlier toasts makes the wait match only the toast from this click.
            ShadowToast.reset();
            form.findViewById(R.id.btnSubmit).performClick();
            waitForToast(steps[i][0]);
        }
        // No submission passed the checks, so the order is still in state 100.
        assertEquals(100, new AVQuery<Order>("Order").find().get(0).getState());
    }

    @Test
    public void pickedAndCroppedPhotoBecomesTheAvatar() throws Exception {
        OrderTestData data = OrderTestData.create();
        View form = openForm(data);
        Activity page = (Activity) form.getContext();
        // Tapping the avatar starts a photo picker for result. Returning a cache path in
        // "SELECTED_PHOTOS" then starts a crop intent, and the crop returns a 150x150 bitmap in
        // its "data" extra.
        form.findViewById(R.id.layoutAvatar).performClick();
        Intent picker = startedForResult(page);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(new File(page.getCacheDir(), "me.jpg").getPath());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        Intent crop = startedForResult(page);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // Query errors count as not saved yet, so the wait keeps polling until the avatar file
        // appears or the wait runs out.
        runUntil("the avatar saved", () -> {
            try {
                return new AVQuery<AVUser>("_User").get(data.menteeUser.getObjectId()).getAVFile("avatar") != null;
            } catch (Exception e) {
                return false;
            }
        });
        // The saved avatar's file name ends with the picked file's name, "me.jpg", even though its
        // content came from the crop.
        assertTrue(new AVQuery<AVUser>("_User").get(data.menteeUser.getObjectId()).getAVFile("avatar")
                .getName().endsWith("me.jpg"));
    }
}
