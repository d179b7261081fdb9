/*
 * Help screen whose two rows either open a six-page swipeable guide dialog or dial a service
 * number. The page views are inflated once into pages after the views are bound. Each time the
 * guide opens, a new dialog, ViewPager, adapter and dot row are built around those same views.
 * currentPage is shared by the next button, which advances or dismisses, and by onPageSelected,
 * which syncs the dots and the button label. initGuidePages must run before showGuideDialog,
 * because the adapter and initDots read pages.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.ArrayList;
import java.util.List;

@org.androidannotations.annotations.EActivity(R.layout.activity_help_instruction)
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    //UI references
    @org.androidannotations.annotations.ViewById
    Toolbar toolbar;
    @org.androidannotations.annotations.ViewById
    LinearLayout instructionLayout;
    @org.androidannotations.annotations.ViewById
    LinearLayout servicePhoneLayout;

    //Dialog
    private AlertDialog guideDialog;

    /**
     * One entry per page, filled from the children of dotsLayout. initDots and selectDot both
     * overwrite it from the layout.
     */
    private ImageView[] dots;
    /**
     * Index of the page shown, from 0 to 5. It is reset to 0 whenever the dots are rebuilt.
     */
    private int currentPage = 0;
    private View pageOne;
    private View pageTwo;
    private View pageThree;
    private View pageFour;
    private View pageFive;
    private View pageSix;
    /**
     * The six page views in display order. Every dialog the guide opens reuses these same
     * instances.
     */
    private ArrayList<View> pages;
    private LinearLayout dotsLayout;
    private Button nextButton;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the annotated views are bound, so toolbar and both layouts are non-null here.
     */
    @org.androidannotations.annotations.AfterViews
    void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("帮助说明");

        setupClickListeners();

        initGuidePages();
    }

    @org.androidannotations.annotations.UiThread
    void setupClickListeners() {
        instructionLayout.setOnClickListener(this);
        servicePhoneLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutInstruction:
                showGuideDialog();
                break;
            case R.id.layoutServicePhone:
                dialNumber("13000000000");
                break;
            case R.id.btnInstructionNext:
                // Page 5 is the last of six, so Next there closes the dialog. On any other page it
                // moves the pager forward, for example from 2 to 3, and onPageSelected then
                // updates the dots and the label.
                if (currentPage == 5) {
                    dismissGuideDialog();
                } else {
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                }
                break;
        }
    }

    @org.androidannotations.annotations.UiThread
    void initGuidePages() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        pageOne = mInflater.inflate(R.layout.user_guide_one, null);
        pageTwo = mInflater.inflate(R.layout.user_guide_two, null);
        pageThree = mInflater.inflate(R.layout.user_guide_three, null);
        pageFour = mInflater.inflate(R.layout.user_guide_four, null);
        pageFive = mInflater.inflate(R.layout.user_guide_five, null);
        pageSix = mInflater.inflate(R.layout.user_guide_six, null);

        // Clearing the list keeps it at exactly six freshly inflated pages if this runs again.
        if (pages == null) {
            pages = new ArrayList<>();
        } else {
            pages.clear();
        }
        pages.add(pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);
        pages.add(pageFour);
        pages.add(pageFive);
        pages.add(pageSix);
    }

    @org.androidannotations.annotations.UiThread
    void showGuideDialog() {
        FrameLayout layout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.guide_dialog_layout, null);
        LinearLayout closeV = (LinearLayout) layout.findViewById(R.id.layoutCloseDialog);
        closeV.setOnClickListener(new GuideCloseClickListener(GuideActivity.this));
        dotsLayout = (LinearLayout) layout.findViewById(R.id.layoutDots);
        nextButton = (Button) layout.findViewById(R.id.btnInstructionNext);
        nextButton.setOnClickListener(this);

        viewPager = (ViewPager) layout.findViewById(R.id.viewPager);
        // A limit of 5 keeps the other five pages alive beside the current one, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new GuidePagerAdapter(pages));
        viewPager.setOnPageChangeListener(this);
        initDots();
        //show dialog
        guideDialog = new AlertDialog.Builder(this).create();
        guideDialog.show();
        // The content is replaced after show() because AlertDialog installs its own content while
        // it is first shown.
        guideDialog.getWindow().setContentView(layout);
        guideDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
        guideDialog.getWindow().setLayout(-1, -1);
        guideDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    @org.androidannotations.annotations.UiThread
    void dismissGuideDialog() {
        // Guards against a dialog that was never created or is already closed.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @org.androidannotations.annotations.UiThread
    void initDots() {
        // Assumes dotsLayout has at least as many children as there are pages, each an ImageView.
        // getChildAt returns null past the end.
        dots = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            dots[i] = (ImageView) dotsLayout.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setTag(i);
        }
        // After a rebuild only the first dot is enabled, matching a pager that opens on page 0.
        currentPage = 0;
        dots[currentPage].setEnabled(true);
    }

    @org.androidannotations.annotations.UiThread
    void selectDot(int position) {
        // An out-of-range position leaves the dots unchanged.
        if (position < 0 || position > pages.size() - 1) {
            return;
        }
        // Every dot is disabled first, so exactly one is enabled afterwards.
        for (int i = 0; i < pages.size(); i++) {
            dots[i] = (ImageView) dotsLayout.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setTag(i);
        }
        dots[position].setEnabled(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        selectDot(position);
        // On position 5, the last page, the button shows its finishing label, and every other page
        // shows the next-step label.
        if (position == 5) {
            nextButton.setText("明白了");
        } else {
            nextButton.setText("下一步");
        }
    }

    /**
     * Adapter over a fixed list of prebuilt views. Each page's key object is the view itself,
     * which isViewFromObject checks by identity.
     */
    class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {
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
            return super.getItemPosition(object);
        }

        /**
         * Removes the view stored for that position, which is the same object instantiateItem
         * returned.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
            Logger.warn("----destroyItem--->" + position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // A page may still be attached to the pager of an earlier dialog. Android throws when
            // a view that has a parent is added again, so the page is detached first.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            Logger.warn("-----instantiateItem----->" + position);
            return pages.get(position);
        }
    }
}
