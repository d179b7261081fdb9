/*
 * Supplies share, loading-dialog, toast and view-animation helpers to the activities built on it.
 * Sharing runs in a fixed order: shareToAllPlatforms registers platform handlers and content with
 * the shared UMSocialService and then records which clients are installed, showShareDialog builds
 * a grid of the available targets from those flags, and showShareChooser displays it.
 * ShareItemClickListener sends a tap in the grid to shareToPlatform, to the Sina auth-and-confirm
 * flow or to copyLink. The helper listener classes call back into this activity for toasts and
 * dialogs, and onActivityResult forwards results to the SDK's SSO handlers so authorization can
 * finish.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.ThirdShareGridAdapter;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMediaObject;

/**
 * Base activity holding the shared share, dialog and animation logic.
 */

@org.androidannotations.annotations.EActivity
public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Share grid layout built by showShareDialog and later shown by showShareChooser; it is null
     * until showShareDialog has run.
     */
    private View shareView;
    private GridView shareGridView;
    private ThirdShareGridAdapter shareAdapter;
    /**
     * Single loading dialog, created on the first showLoading call and reused afterwards;
     * hideLoading dismisses it but keeps the instance.
     */
    public com.afollestad.materialdialogs.MaterialDialog loadingDialog2;
    /**
     * Package-private so the share listeners can dismiss the chooser; only showShareChooser
     * assigns it.
     */
    com.afollestad.materialdialogs.MaterialDialog shareChooserDialog;
    /**
     * Install flags set by checkPlatformInstalled. They only ever become true, are never reset,
     * and decide which share targets the grid lists.
     */
    private boolean wechatInstalled;
    private boolean sinaInstalled;
    private boolean qqInstalled;

    private String pendingText;
    /**
     * One SDK service per activity, obtained for this descriptor string. Every share, OAuth and
     * SSO lookup in this class goes through it, so the content set by shareToAllPlatforms is what
     * shareToPlatform posts.
     */
    private final UMSocialService shareService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");

    // lets the share listeners reach the private Sina helpers
    static void callShareToSina(BaseActivity activity, String title, String text) {
        activity.shareToSina(title, text);
    }

    static void callPostToSina(BaseActivity activity, String title, String text) {
        activity.postToSina(title, text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The generated subclasses implement HasViews, whose findViewById(int) returns a plain View,
     * while the platform's is generic; this plain override serves both.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Blocks the calling thread for 500 ms, so it should not run where a half-second block
     * matters, such as the UI thread. An interrupt ends the wait early and prints the stack trace.
     */
    public void pauseHalfSecond() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up button closes the activity, and the call still falls through to
        // super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the SSO handlers registered by shareToAllPlatforms, so it can only report WeChat or
     * QZone as installed after those handlers exist; a missing handler counts as not installed.
     * Sina is detected separately through DateFormatter.isSinaInstalled.
     */
    public void checkPlatformInstalled() {
        final com.umeng.socialize.sso.UMSsoHandler wechat = shareService.getConfig().getSsoHandler(10086);
        final com.umeng.socialize.sso.UMSsoHandler qqZone = shareService.getConfig().getSsoHandler(5658);

        if (wechat != null && wechat.isClientInstalled()) {
            wechatInstalled = true;
        }

        if (DateFormatter.isSinaInstalled(this)) {
            sinaInstalled = true;
        }

        if (qqZone != null && qqZone.isClientInstalled()) {
            qqInstalled = true;
        }

    }

    /**
     * Builds the icon list in a fixed order: wechat, friends circle, qzone, qq, sina weibo,
     * copylink. The length is 2 for WeChat, 2 for QQ, 1 for Sina and 1 for copy link. Example:
     * WeChat and Sina installed gives 2 + 1 + 0 + 1 = 4 icons (wechat, friends circle, weibo,
     * copylink), and nothing installed gives copylink alone. The order must match getShareLabels,
     * because the grid shows the labels while the click listener maps positions through these
     * icons.
     */
    public int[] getShareIcons() {
        int[] shareIcons = new int[((wechatInstalled) ? 2 : 0) + ((sinaInstalled) ? 1 : 0) + ((qqInstalled) ? 2 : 0) + 1];
        int idx = 0;
        if (wechatInstalled) {
            shareIcons[idx++] = R.drawable.icon_wechat;
            shareIcons[idx++] = R.drawable.icon_friends_circle;
        }
        if (qqInstalled) {
            shareIcons[idx++] = R.drawable.icon_share_qzone;
            shareIcons[idx++] = R.drawable.icon_share_qq;
        }
        if (sinaInstalled) {
            shareIcons[idx++] = R.drawable.icon_sina_weibo;
        }
        // Both branches fill the last slot with the copy-link icon, so it is always present and
        // always last.
        if (!(wechatInstalled || sinaInstalled || qqInstalled)) {
            shareIcons[idx++] = R.drawable.icon_copylink;
        } else {
            shareIcons[idx++] = R.drawable.icon_copylink;
        }

        return shareIcons;
    }

    /**
     * Labels parallel to getShareIcons, with the same size formula and order, so the grid label at
     * position i names the icon at position i.
     */
    public String[] getShareLabels() {
        String[] labels = new String[((wechatInstalled) ? 2 : 0) + ((sinaInstalled) ? 1 : 0) + ((qqInstalled) ? 2 : 0) + 1];
        int idx = 0;
        if (wechatInstalled) {
            labels[idx++] = "微信";
            labels[idx++] = "朋友圈";
        }
        if (qqInstalled) {
            labels[idx++] = "QQ空间";
            labels[idx++] = "QQ";
        }
        if (sinaInstalled) {
            labels[idx++] = "微博";
        }
        // When nothing is installed, idx is still 0 here and the copy-link label fills the only
        // slot; the other branch writes the same label into the last slot.
        if (!(wechatInstalled || sinaInstalled || qqInstalled)) {
            labels[idx] = "复制链接";
        } else {
            labels[idx++] = "复制链接";
        }

        return labels;
    }

    /**
     * Prepares the chooser without showing it. It reads the install flags now, builds the grid
     * with one click listener holding title, text and url, and wires the cancel button.
     * showShareChooser must be called afterwards to display it, and calling this again replaces
     * shareView, shareGridView and shareAdapter.
     */
    public void showShareDialog(String url, String title, String text) {
        // Both arrays are read from the same flags one after the other, so they have the same
        // length and order.
        String[] labels = getShareLabels();
        int[] iconIds = getShareIcons();

        final LayoutInflater inflater = LayoutInflater.from(this);
        shareView = inflater.inflate(R.layout.share, null);
        shareGridView = (GridView) shareView.findViewById(R.id.shareGridView);
        shareAdapter = new ThirdShareGridAdapter(this, labels, iconIds);
        shareGridView.setAdapter(shareAdapter);
        shareGridView.setOnItemClickListener(new ShareItemClickListener(this, iconIds, title, text, url));

        shareView.findViewById(R.id.shareCancelBtn).setOnClickListener(new ShareCancelClickListener(this));
    }

    /**
     * Posts the content previously set by shareToAllPlatforms to one platform; SharePostListener
     * receives the outcome.
     */
    public void shareToPlatform(SHARE_MEDIA platform, String title, String url) {
        shareService.postShare(this, platform, new SharePostListener(this, url, title));
    }

    /**
     * If Sina is already authorized, this goes straight to the confirmation dialog. Otherwise
     * OAuth runs first and ShareAuthListener opens the dialog when it completes.
     */
    private void shareToSina(String title, String text) {
        if (com.umeng.socialize.utils.OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA)) {
            showSinaRepostDialog(title, text);
        } else {
            authorizeSina(title, text);
        }
    }

    /**
     * The OAuth result comes back through onActivityResult, which hands it to the matching SSO
     * handler.
     */
    private void authorizeSina(String title, String text) {
        shareService.doOauthVerify(this, SHARE_MEDIA.SINA, new ShareAuthListener(this, title, text));
    }

    /**
     * Reached after the user confirms in the repost dialog; directShare posts to Sina and
     * SimpleSharePostListener reports the result.
     */
    private void postToSina(String title, String text) {
        shareService.directShare(this, SHARE_MEDIA.SINA, new SimpleSharePostListener(this, text, title));
    }

    /**
     * Asks the user to confirm the Sina post. The button callback holds title and text so that
     * confirming can reach postToSina.
     */
    final void showSinaRepostDialog(String title, String text) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title((CharSequence) "新浪微博分享提示")
                .content("确定要分享该内容到你的新浪微博吗?")
                .positiveText("确定").negativeText("取消")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .callback(new ShareConfirmCallback(this, title, text))
                .build().show();
    }

    /**
     * A null or empty url shows a nothing-to-copy toast instead of touching the clipboard.
     */
    public void copyLink(String url) {
        if (TextUtils.isEmpty(url)) {
            showToast("没有链接可供复制分享");
        } else {
            copyToClipboard(url);
            showToast("链接已复制到剪切板");
        }
    }

    /**
     * Shows the grid built by showShareDialog. The false argument to customView keeps it out of a
     * scroll view, and the window animation is set on the dialog after it is shown.
     */
    public void showShareChooser() {
        shareChooserDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).customView(shareView, false).show();
        shareChooserDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }


    /**
     * Runs on the UI thread because of the UiThread annotation. The dialog is built only once, so
     * title, message and the two cancel flags apply only on the first call; later calls re-show
     * the existing dialog with its first settings.
     */
    @org.androidannotations.annotations.UiThread
    public void showLoading(String title, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        if (loadingDialog2 == null) {
            // progress(true, 0) makes an indeterminate spinner, tinted with the primary color.
            loadingDialog2 = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title((CharSequence) title).content(message)
                    .progress(true, 0).widgetColorRes(R.color.primary).build();
            loadingDialog2.setCancelable(cancelable);
            loadingDialog2.setCanceledOnTouchOutside(cancelOnTouchOutside);
            loadingDialog2.show();
        } else {
            loadingDialog2.show();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, and keeps the instance so the next showLoading
     * reuses it; before any showLoading call it does nothing.
     */
    @org.androidannotations.annotations.UiThread
    public void hideLoading() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }


    /**
     * Short toast, posted to the UI thread by the annotation, so callers on any thread can use it.
     */
    @org.androidannotations.annotations.UiThread
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on the UI thread 500 ms after the call. Only an INVISIBLE view is animated, so a
     * VISIBLE or GONE view is left as it is; views hidden by viewSlideOutDown end up INVISIBLE and
     * qualify.
     */
    @org.androidannotations.annotations.UiThread(delay = 500L)
    public void delayViewSlideInUp(View view) {
        if (view.getVisibility() == View.INVISIBLE) {
            viewSlideInUp(view);
        }
    }

    /**
     * 300 ms slide-in; ViewFadeInListener makes the view visible when the animation starts.
     */
    public void viewSlideInUp(final View view) {
        YoYo.with(Techniques.SlideInUp).duration(300L).withListener(new ViewFadeInListener(this, view)).playOn(view);
    }

    /**
     * 300 ms slide-out; ViewFadeOutListener sets the view INVISIBLE when it ends, so it keeps its
     * layout space.
     */
    public void viewSlideOutDown(final View view) {
        YoYo.with(Techniques.SlideOutDown).duration(300L).withListener(new ViewFadeOutListener(this, view)).playOn(view);
    }

    /**
     * Slides the toolbar up by animating its top margin from the current value to minus its height
     * over 200 ms; for example, a 56 px toolbar at margin 0 ends at -56. The parent must give the
     * toolbar LinearLayout.LayoutParams or the cast throws ClassCastException. The height is read
     * now, so the toolbar must already be laid out.
     */
    public void hideToolbar(final Toolbar toolbar) {
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        int finalMarginTop = -toolbar.getHeight();
        final ValueAnimator animator = ValueAnimator.ofInt(layoutParams.topMargin, finalMarginTop);
        animator.setDuration(200);
        animator.start();
        animator.addUpdateListener(new ToolbarHideUpdateListener(this, layoutParams, toolbar));
    }

    /**
     * Reverses hideToolbar, but it always starts at minus the height rather than at the current
     * margin. On a toolbar that is already shown, the first frame therefore moves it up before it
     * slides back to 0.
     */
    public void showToolbar(final Toolbar toolbar) {
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        int finalMarginTop = 0;
        int startTopMargin = -toolbar.getHeight();
        final ValueAnimator animator = ValueAnimator.ofInt(startTopMargin, finalMarginTop);
        animator.setDuration(200);
        animator.start();
        animator.addUpdateListener(new ToolbarShowUpdateListener(this, layoutParams, toolbar));
    }

    /**
     * Configures the shared service for every platform and then refreshes the install flags; call
     * it before showShareDialog so the grid reflects the handlers just registered. title becomes
     * the default share text and globalImageUrl the default image. Each platform content object
     * gets title, text, url and currentImageUrl, and the bundled logo is used when an image URL is
     * empty.
     */
    public void shareToAllPlatforms(String text, String title, String url, String globalImageUrl, String currentImageUrl) {
        final String appId = "YOUR_WECHAT_APP_ID";
        final String appSecret = "YOUR_WECHAT_APP_SECRET";
        final String qqAppId = "YOUR_QQ_APP_ID";
        final String qqAppKey = "YOUR_QQ_APP_KEY";

        shareService.setShareContent(title);

        // set default share image
        if (TextUtils.isEmpty(globalImageUrl)) {
            shareService.setShareMedia((UMediaObject) new com.umeng.socialize.media.UMImage(this, R.drawable.pic_logo));
        } else {
            shareService.setShareMedia((UMediaObject) new com.umeng.socialize.media.UMImage(this, globalImageUrl));
        }

        // Registers the Sina SSO handler so that onActivityResult can route the Sina authorization
        // result to it.
        shareService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());

        // Turns off the SDK's own toasts; the share listeners show their own messages.
        shareService.getConfig().closeToast();

        // register each platform handler followed by its share content
        com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();

        com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(text);
        weixinContent.setTargetUrl(url);
        if (TextUtils.isEmpty(currentImageUrl)) {
            weixinContent.setShareImage(new com.umeng.socialize.media.UMImage(this, R.drawable.pic_logo));
        } else {
            weixinContent.setShareMedia((UMediaObject) new com.umeng.socialize.media.UMImage(this, currentImageUrl));
        }
        shareService.setShareMedia(weixinContent);

        com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
        // A second WeChat handler flagged for the circle target, registered alongside the plain
        // WeChat one.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        com.umeng.socialize.weixin.media.CircleShareContent wxCircleContent = new com.umeng.socialize.weixin.media.CircleShareContent();
        wxCircleContent.setTitle(title);
        wxCircleContent.setShareContent(text);
        if (TextUtils.isEmpty(currentImageUrl)) {
            wxCircleContent.setShareImage(new com.umeng.socialize.media.UMImage(this, R.drawable.pic_logo));
        } else {
            wxCircleContent.setShareMedia((UMediaObject) new com.umeng.socialize.media.UMImage(this, currentImageUrl));
        }
        wxCircleContent.setTargetUrl(url);
        shareService.setShareMedia(wxCircleContent);

        com.umeng.socialize.sso.QZoneSsoHandler qqZoneHandler = new com.umeng.socialize.sso.QZoneSsoHandler(this, qqAppId, qqAppKey);
        qqZoneHandler.addToSocialSDK();
        com.umeng.socialize.media.QZoneShareContent qqZoneContect = new com.umeng.socialize.media.QZoneShareContent();
        qqZoneContect.setTitle(title);
        qqZoneContect.setShareContent(text);
        if (TextUtils.isEmpty(currentImageUrl)) {
            qqZoneContect.setShareImage(new com.umeng.socialize.media.UMImage(this, R.drawable.pic_logo));
        } else {
            qqZoneContect.setShareMedia((UMediaObject) new com.umeng.socialize.media.UMImage(this, currentImageUrl));
        }
        qqZoneContect.setTargetUrl(url);
        shareService.setShareMedia(qqZoneContect);

        // QQ gets a handler but no content object of its own.
        com.umeng.socialize.sso.UMQQSsoHandler qqHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this, qqAppId, qqAppKey);
        qqHandler.addToSocialSDK();

        com.umeng.socialize.media.SinaShareContent sinaContent = new com.umeng.socialize.media.SinaShareContent();
        sinaContent.setTitle(title);
        sinaContent.setTargetUrl(url);
        sinaContent.setShareContent(text);
        if (TextUtils.isEmpty(currentImageUrl)) {
            sinaContent.setShareImage(new com.umeng.socialize.media.UMImage(this, R.drawable.pic_logo));
        } else {
            sinaContent.setShareImage(new com.umeng.socialize.media.UMImage(this, currentImageUrl));
        }
        shareService.setShareMedia(sinaContent);

        // Must come last, because it looks up the WeChat and QZone handlers registered above.
        checkPlatformInstalled();
    }

    /**
     * text must be non-null, since toString is called on it; the clipboard contents are replaced
     * with this string.
     */
    public void copyToClipboard(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(text.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code to the SSO handler registered for it, which finishes
        // the Sina OAuth started by authorizeSina; codes with no handler are ignored.
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
     */
    public void dialNumber(String telNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber));
        startActivity(intent);
    }

    /**
     * Opens the url in whichever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException when no app can.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
