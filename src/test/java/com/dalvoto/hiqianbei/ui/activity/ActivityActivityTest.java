/*
 * Seeds a saved Banner record whose jump is a URL, plus a mentor topic, then signs up the viewer.
 * The test taps the first banner on the main screen and opens the intent that this starts. While
 * online, the campaign page must show its title, load the banner's target in the WebView and hide
 * the network-error layout. After the shadow connectivity manager reports no active network,
 * reopening the same intent must hide the WebView and show the error layout instead.
 */
package com.dalvoto.hiqianbei.ui.activity;

import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.nextStarted;
import static com.dalvoto.hiqianbei.AppTestSupport.open;
import static com.dalvoto.hiqianbei.AppTestSupport.runFor;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J53: the campaign web page that a home banner opens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityActivityTest {

    @Test
    public void bannerOpensCampaignPageOrSaysOffline() throws Exception {
        AVObject banner = new AVObject("Banner");
        banner.put("photo", "http://img.example/spring.png");
        banner.put("jumpType", "url");
        // The target is the exact URL that the WebView is later expected to have loaded.
        banner.put("target", "http://campaign.example/spring");
        banner.put("platform", "android");
        banner.save();
        // The first sign-up becomes the mentor; the later sign-up is the user the main screen runs
        // as.
        topic(mentor(signUp("13800000001", "secret1"), "张前辈", 140), "转行做产品", 9900, 140);
        signUp("13800000002", "secret2");
        MainActivity_ main = startMain();
        // The banner pager exists only once loading has finished, hence the wait; runFor then lets
        // its pages fill before child 0 is read.
        runUntil("the banner", () -> main.findViewById(R.id.bannerViewPager) != null);
        runFor(100);
        ViewPager banners = (ViewPager) main.findViewById(R.id.bannerViewPager);
        banners.getChildAt(0).findViewById(R.id.imageAvatar).performClick();
        Intent intent = nextStarted();

        ActivityActivity_ page = open(intent);
        runFor(100);
        WebView web = (WebView) page.findViewById(R.id.webViewActivity);
        assertEquals("活动", page.getTitle().toString());
        assertEquals("http://campaign.example/spring", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.layoutNetworkError).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for being offline; the same intent is reused, so the
        // network is the only thing that differs between the two opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityActivity_ offline = open(intent);
        runFor(100);
        assertEquals(View.GONE, offline.findViewById(R.id.webViewActivity).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.layoutNetworkError).getVisibility());
    }
}
