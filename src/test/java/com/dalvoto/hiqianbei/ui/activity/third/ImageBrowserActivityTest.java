/*
 * Opens a mentor's photo full screen, starting from the home feed. The test saves a small file as
 * the mentor's only photo and creates a topic so the mentor has a feed row. It then signs up a
 * second user and goes from the feed to the mentor page, then to the image viewer, checking that
 * the viewer receives the photo's URL and that tapping the image finishes it.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.AVFile;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.ui.activity.MainActivity_;
import com.dalvoto.hiqianbei.ui.activity.MentorActivity_;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J52: a mentor's photo full screen, from the mentor's page reached from the home feed. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {

    @Test
    public void mentorPhotoOpensFullScreenAndTapCloses() throws Exception {
        // The bytes only need to make a saveable file, because the test compares the viewer's URL
        // with the file's URL and never the image itself.
        AVFile photo = new AVFile("zhang.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        photo.save();
        Mentor mentor = mentor(signUp("13800000001", "secret1"), "张前辈", 140);
        mentor.put("photos", Arrays.asList(photo));
        mentor.save();
        topic(mentor, "转行做产品", 9900, 140);
        signUp("13800000002", "secret2");
        MainActivity_ main = startMain();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recyclerView);
        // More than one child means the feed has loaded, and its first row's job-and-name area is
        // tapped to start the mentor page.
        runUntil("the feed", () -> feed.getChildCount() > 1);
        feed.getChildAt(0).findViewById(R.id.layoutJobAndName).performClick();
        Intent mentorPage = nextStarted();
        assertEquals(MentorActivity_.class.getName(), mentorPage.getComponent().getClassName());
        MentorActivity_ page = open(mentorPage);
        // This gives the mentor page a second of scheduler time to load before its avatar is
        // tapped.
        runFor(1000);

        page.findViewById(R.id.imageAvatar).performClick();
        Intent viewer = nextStarted();
        // The viewer is told which image to show through the "imageUrl" extra, which must equal
        // the saved photo's URL.
        assertEquals(photo.getUrl(), viewer.getStringExtra("imageUrl"));
        ImageBrowserActivity_ browser = open(viewer);
        View image = browser.findViewById(R.id.imageContentView);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        assertTrue(browser.isFinishing());
    }
}
