/*
 * Runs a four-page introductory pager. initViews inflates the pages once and shows them through
 * GuidePagerAdapter. Each page selection updates currentPage, enables one indicator dot, toggles
 * the bottom button bar and starts that page's reveal chain: a zoom-in on the picture, whose
 * listener then zooms in the text block. The fromAboutUs flag comes from the launching intent;
 * when set, it hides the skip text and bottom bar, makes both login handlers just finish, and lets
 * PageFourTouchListener close the screen on a swipe. The listener classes read and write the
 * package-visible view and state fields directly, so initViews must assign the views before any
 * animation starts.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.login.LoginActivity_;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.ArrayList;
import java.util.List;

@org.androidannotations.annotations.EActivity(R.layout.activity_guide)
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Pager positions of the pages, in the order initViews adds them to pageViews; PAGE_FOUR, 3,
     * is the last page.
     */
    private static final int PAGE_ONE = 0;
    private static final int PAGE_TWO = 1;
    private static final int PAGE_THREE = 2;
    private static final int PAGE_FOUR = 3;

    /**
     * Stays false unless checkFromAboutUs finds the "fromAboutUs" extra; read by onPageSelected,
     * the login handlers and the touch and content-four listeners.
     */
    boolean fromAboutUs;

    @org.androidannotations.annotations.ViewById
    ViewPager pager;
    @org.androidannotations.annotations.ViewById
    Button loginButton;
    @org.androidannotations.annotations.ViewById
    Button registerButton;
    @org.androidannotations.annotations.ViewById
    TextView skipText;
    @org.androidannotations.annotations.ViewById
    LinearLayout bottomLayout;
    @org.androidannotations.annotations.ViewById
    LinearLayout indicatorLayout;

    /**
     * The list the adapter also holds; its size, 4, bounds the indicator loops and
     * highlightIndicator's range check.
     */
    private ArrayList<View> pageViews;

    private View pageOneView;
    private View pageTwoView;
    private View pageThreeView;
    private View pageFourView;

    /**
     * Element i is child i of indicatorLayout, so that layout needs at least as many children as
     * there are pages, or setEnabled fails on a null child.
     */
    private ImageView[] indicatorDots;

    /**
     * Each animatePic method hides its page's text block, and the matching content listener makes
     * it visible when the text zoom starts.
     */
    LinearLayout contentOneLayout;
    LinearLayout contentTwoLayout;
    LinearLayout contentThreeLayout;
    LinearLayout contentFourLayout;

    /**
     * Hidden by each animatePic method and made visible again by the matching Pic zoom listener as
     * its zoom begins.
     */
    ImageView picOne;
    ImageView picTwo;
    ImageView picThree;
    ImageView picFour;

    /**
     * Set in onPageSelected and reset to 0 by initIndicators; PageFourTouchListener compares it
     * with 3 to tell that the last page is showing.
     */
    int currentPage = 0;

    /**
     * A single instance, attached to page four's view each time the adapter instantiates that
     * page, so its downX survives re-adding.
     */
    View.OnTouchListener pageFourTouchListener = new PageFourTouchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the layout's views are bound. It inflates the four pages, looks up each page's
     * picture and text block, and gives the pages to the pager in order. initIndicators runs last
     * because it sizes the dot array from pageViews.
     */
    @org.androidannotations.annotations.AfterViews
    void initViews() {
        checkFromAboutUs();

        skipText.setOnClickListener(this);

        LayoutInflater inflater = getLayoutInflater();

        // Inflated with no parent, so a page gets its layout params only when the adapter adds it
        // to the pager.
        pageOneView = inflater.inflate(R.layout.guide_item_one, null);
        pageTwoView = inflater.inflate(R.layout.guide_item_two, null);
        pageThreeView = inflater.inflate(R.layout.guide_item_three, null);
        pageFourView = inflater.inflate(R.layout.guide_item_four, null);

        contentOneLayout = (LinearLayout) pageOneView.findViewById(R.id.layoutContentPageOne);
        contentTwoLayout = (LinearLayout) pageTwoView.findViewById(R.id.layoutContentPageTwo);
        contentThreeLayout = (LinearLayout) pageThreeView.findViewById(R.id.layoutContentPageThree);
        contentFourLayout = (LinearLayout) pageFourView.findViewById(R.id.layoutContentPageFour);

        picOne = (ImageView) pageOneView.findViewById(R.id.imgGuidePicOne);
        picTwo = (ImageView) pageTwoView.findViewById(R.id.imgGuidePicTwo);
        picThree = (ImageView) pageThreeView.findViewById(R.id.imgGuidePicThree);
        picFour = (ImageView) pageFourView.findViewById(R.id.imgGuidePicFour);

        pageViews = new ArrayList<View>();

        pageViews.add(pageOneView);
        pageViews.add(pageTwoView);
        pageViews.add(pageThreeView);
        pageViews.add(pageFourView);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pageViews);

        // The change listener is registered after the adapter. Page one's first animation comes
        // from instantiateItem, not from onPageSelected.
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        initIndicators();
    }

    @org.androidannotations.annotations.UiThread
    void checkFromAboutUs() {
        // hasExtra checks only the key, so any value, even false, selects the About us path.
        // INVISIBLE hides the views but keeps their space in the layout.
        if (getIntent().hasExtra("fromAboutUs")) {
            fromAboutUs = true;

            skipText.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches child i of indicatorLayout as dot i, disables it and tags it with i. Then it enables
     * dot 0 to match the pager's first page. Example: with four pages, dots 0 to 3 are read and
     * only dot 0 ends enabled.
     */
    void initIndicators() {

        indicatorDots = new ImageView[pageViews.size()];

        for (int i = 0; i < pageViews.size(); i++) {
            indicatorDots[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicatorDots[i].setEnabled(false);
            indicatorDots[i].setTag(i);
        }

        currentPage = 0;
        indicatorDots[currentPage].setEnabled(true);
    }

    /**
     * Reads each dot from indicatorLayout again and disables it, leaving highlightIndicator to
     * enable the single selected dot.
     */
    void resetIndicators() {
        for (int i = 0; i < pageViews.size(); i++) {
            indicatorDots[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicatorDots[i].setEnabled(false);
            indicatorDots[i].setTag(i);
        }
    }

    /**
     * Indexes outside 0..size-1 change no dot. Example: with four pages, index 4 returns at once,
     * while index 2 disables every dot and then enables dot 2.
     */
    private void highlightIndicator(int index) {
        if (index < 0 || index > pageViews.size() - 1) return;

        resetIndicators();
        indicatorDots[index].setEnabled(true);
    }

    /**
     * onPageSelected calls this when page four is selected and fromAboutUs is false. The fade
     * lasts 500 ms.
     */
    @org.androidannotations.annotations.UiThread
    void showBottomLayout() {
        // The skip text and dots leave the layout while the buttons show. ShowBottomLayoutListener
        // makes bottomLayout visible from its onAnimationStart callback.
        skipText.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.GONE);

        YoYo.with(Techniques.FadeIn)
                .duration(500L)
                .withListener(new ShowBottomLayoutListener(this))
                .playOn(bottomLayout);
    }

    /**
     * onPageSelected calls this for any page other than four when fromAboutUs is false. The 500 ms
     * fade-out runs before the listener removes the bar from the layout.
     */
    @org.androidannotations.annotations.UiThread
    void hideBottomLayout() {
        // Brings back the skip text and dots. HideBottomLayoutListener sets bottomLayout GONE from
        // its onAnimationEnd callback.
        skipText.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);

        YoYo.with(Techniques.FadeOut)
                .duration(500L)
                .withListener(new HideBottomLayoutListener(this))
                .playOn(bottomLayout);
    }

    /**
     * From About us it only closes the guide. Otherwise it opens the login screen with the boolean
     * extra "login" set to true and then finishes, so back does not return to the guide.
     */
    @org.androidannotations.annotations.Click
    void goLoginWithFlag() {
        if (fromAboutUs) {
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity_.class);
            intent.putExtra("login", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Same branches as goLoginWithFlag, but the login screen is started without any extra.
     */
    @org.androidannotations.annotations.Click
    void goLogin() {
        if (fromAboutUs) {
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity_.class));
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * currentPage is stored first, so touch handling sees the new page. Then come the dot, the
     * bottom bar (skipped when fromAboutUs) and the page's zoom chain. Example: selecting position
     * 3 enables dot 3, fades the bar in and runs animatePicFour.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.warn("------onPageSelected---->" + position);

        currentPage = position;

        highlightIndicator(position);

        if (!fromAboutUs) {
            if (position == PAGE_FOUR) {
                showBottomLayout();
            } else {
                hideBottomLayout();
            }
        }

        // A position outside 0..3 matches no case and starts no animation.
        switch (position) {
            case PAGE_ONE:
                animatePicOne();
                break;
            case PAGE_TWO:
                animatePicTwo();
                break;
            case PAGE_THREE:
                animatePicThree();
                break;
            case PAGE_FOUR:
                animatePicFour();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Jumps to the last page. If the pager was elsewhere, the resulting onPageSelected shows the
     * bar and plays page four's chain.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textJump:
                pager.setCurrentItem(PAGE_FOUR);
                break;
        }
    }

    @org.androidannotations.annotations.UiThread
    void animatePicOne() {
        // The picture and text are hidden but keep their space until the chain shows them.
        // PicOneZoomListener reveals the picture in onAnimationStart and starts animateContentOne
        // in onAnimationEnd.
        picOne.setVisibility(View.INVISIBLE);
        contentOneLayout.setVisibility(View.INVISIBLE);

        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new PicOneZoomListener(this))
                .playOn(picOne);
    }

    /**
     * Page two's version of the chain: hide the picture and text, zoom the picture for 600 ms,
     * then PicTwoZoomListener starts animateContentTwo.
     */
    @org.androidannotations.annotations.UiThread
    void animatePicTwo() {
        picTwo.setVisibility(View.INVISIBLE);
        contentTwoLayout.setVisibility(View.INVISIBLE);

        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new PicTwoZoomListener(this))
                .playOn(picTwo);
    }

    /**
     * Page three's version of the chain. PicThreeZoomListener starts animateContentThree when the
     * picture zoom ends.
     */
    @org.androidannotations.annotations.UiThread
    void animatePicThree() {
        picThree.setVisibility(View.INVISIBLE);
        contentThreeLayout.setVisibility(View.INVISIBLE);

        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new PicThreeZoomListener(this))
                .playOn(picThree);
    }

    /**
     * Page four's version of the chain. Its text step, through ShowContentFourListener, can also
     * show bottomLayout.
     */
    @org.androidannotations.annotations.UiThread
    void animatePicFour() {
        picFour.setVisibility(View.INVISIBLE);
        contentFourLayout.setVisibility(View.INVISIBLE);

        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new PicFourZoomListener(this))
                .playOn(picFour);
    }

    @org.androidannotations.annotations.UiThread
    void animateContentOne() {
        // ContentOneZoomListener makes the layout visible in onAnimationStart; nothing follows it.
        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new ContentOneZoomListener(this))
                .playOn(contentOneLayout);
    }

    /**
     * Final 600 ms step of page two's chain. ContentTwoZoomListener reveals the text as the zoom
     * starts.
     */
    @org.androidannotations.annotations.UiThread
    void animateContentTwo() {
        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new ContentTwoZoomListener(this))
                .playOn(contentTwoLayout);
    }

    /**
     * Final 600 ms step of page three's chain, revealed by ShowContentThreeListener.
     */
    @org.androidannotations.annotations.UiThread
    void animateContentThree() {
        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new ShowContentThreeListener(this))
                .playOn(contentThreeLayout);
    }

    @org.androidannotations.annotations.UiThread
    void animateContentFour() {
        // ShowContentFourListener also shows bottomLayout in onAnimationEnd unless fromAboutUs.
        YoYo.with(Techniques.ZoomIn)
                .duration(600L)
                .withListener(new ShowContentFourListener(this))
                .playOn(contentFourLayout);
    }

    /**
     * Uses the prebuilt page views as their own keys. isViewFromObject is therefore an identity
     * check, and destroyItem only detaches a view so it can be added again later.
     */
    class GuidePagerAdapter extends PagerAdapter {

        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default result keeps every page at its position if notifyDataSetChanged is
            // called.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        /**
         * Adds the cached view for the position and returns that view as its key. Page one starts
         * its animation here, which covers its first display when no selection event fires. Page
         * four gets the swipe listener each time it is re-added.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);

            Logger.warn("-----instantiateItem----->" + position);

            switch (position) {
                case PAGE_ONE:
                    animatePicOne();
                    break;
                case PAGE_FOUR:
                    page.setOnTouchListener(pageFourTouchListener);
                    break;
                default:
                    break;
            }

            return pages.get(position);
        }

    }

}
