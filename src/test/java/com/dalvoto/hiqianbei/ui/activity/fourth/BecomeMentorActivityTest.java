/*
 * Checks both ways the become-mentor screen offers to apply. The mail row is clicked twice. The
 * first time no app can handle a mailto intent, so only a toast with the address appears. Then a
 * fake mail activity is registered with the shadow package manager, and the second click starts a
 * send-to intent carrying a subject extra. The phone row starts a dial intent.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalvoto.hiqianbei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J51: a mentee applies to become a mentor by mail (or is told the address) or by phone. */
@RunWith(RobolectricTestRunner.class)
public class BecomeMentorActivityTest {

    @Test
    public void mailsOrCallsToApply() throws Exception {
        signUp("13800000141", "secret1");
        BecomeMentorActivity screen = open(click(openMeTab(), R.id.layoutBecomeMentor));

        screen.findViewById(R.id.layoutEmail).performClick(); // no mail app yet
        waitForToast("请发送邮件至mentor@sampleapp.example");
        // Builds a fake compose activity and registers it for exactly this mailto intent, so the
        // second click finds a handler.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "Compose";
        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:mentor@sampleapp.example"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mailto, mailApp);
        screen.findViewById(R.id.layoutEmail).performClick();
        Intent mail = nextStarted();
        // The started intent must carry the same mailto URI as the registered one, and the subject
        // as EXTRA_SUBJECT.
        assertEquals(mailto.getData(), mail.getData());
        assertEquals("申请成为前辈", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        screen.findViewById(R.id.layoutPhone).performClick();
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }
}
