/*
 * Drives the about-us screen under Robolectric: a new user signs up, goes from the Me tab into
 * settings and then about us, and each row of that screen is clicked in turn. All clicks start
 * from the same about screen, and nextStarted() yields the intent a click launched, so each check
 * must follow its own click in order. runFor(100) lets queued work run before views, the web
 * view's last URL, the clipboard or dialog state are read.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import static com.dalvoto.hiqianbei.AppTestSupport.click;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.openMeTab;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.GuideActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J50: Settings → about us: version, user agreement, welcome pages, WeChat, Weibo and website. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void aboutUsLeadsToAgreementGuideAndOfficialAccounts() throws Exception {
        signUp("13800000001", "secret1");
        SettingsActivity_ settings = open(click(openMeTab(), R.id.layoutSettings));
        settings.findViewById(R.id.layoutAboutUs).performClick();
        AboutUsActivity_ about = open(nextStarted());
        // Lets posted work settle before the version label is read; the expected string fixes both
        // the version name and the build number.
        runFor(100);
        assertEquals("Version 1.2.0 Build 45", about.versionText.getText().toString());

        about.findViewById(R.id.layoutUseProtocol).performClick();
        UserTermActivity_ agreement = open(nextStarted());
        runFor(100);
        // The agreement screen loads its page into a web view, so the shadow's last loaded URL is
        // what is compared.
        assertEquals("http://agreement-site.example/agreement", shadowOf(agreement.webView).getLastLoadedUrl());

        about.findViewById(R.id.layoutWelcome).performClick();
        Intent welcome = nextStarted();
        assertEquals(GuideActivity_.class.getName(), welcome.getComponent().getClassName());
        GuideActivity_ guide = open(welcome);
        runFor(100);
        // When the guide is reached from about us, its textJump view is expected to be invisible.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.textJump).getVisibility());

        about.findViewById(R.id.layoutWx).performClick();
        runFor(100);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The WeChat row both copies the account name to the clipboard and shows a dialog; both
        // are checked before the dialog's open button is pressed.
        assertEquals("sampleapp", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWeChatOpen).performClick();
        runFor(100);
        // Pressing the open button dismisses the dialog, and the next started intent carries the
        // WeChat deep link.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("weixin://dl/officialaccounts", nextStarted().getDataString());

        about.findViewById(R.id.layoutWb).performClick();
        // The Weibo and website rows start their intents with no dialog in between, so each check
        // directly follows its click.
        assertEquals("http://weibo.com/sampleapp/", nextStarted().getDataString());
        about.findViewById(R.id.layoutOfficialWebSite).performClick();
        assertEquals("http://sampleapp.example/", nextStarted().getDataString());
    }
}
