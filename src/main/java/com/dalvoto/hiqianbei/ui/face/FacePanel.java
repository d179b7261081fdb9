/*
 * Builds a paged emoji picker inside a given root view. loadFaces turns FaceData into FaceItems
 * and slices them into pages. initPages then makes one GridView per page between two empty edge
 * pages, initIndicators adds one dot per page view, and initPager wires up the pager.
 * FacePageChangeListener reads and writes indicators, viewPager and currentPage, so currentPage
 * points at the adapter of the visible real page. Grid clicks become a face span or a delete event
 * for the registered FaceSelectListener.
 */
package com.dalvoto.hiqianbei.ui.face;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FacePanel implements AdapterView.OnItemClickListener {
    private static final String TAG = FacePanel.class.getSimpleName();
    private List<FaceAdapter> adapters;
    ArrayList<ImageView> indicators;
    ViewPager viewPager;
    private ArrayList<View> pageViews;
    private LinearLayout indexLayout;
    private LayoutInflater inflater;
    private View rootView;
    private Context context;
    private FaceSelectListener listener;
    /**
     * Faces per page; each page also gets a delete key, making 28 cells.
     */
    private int pageSize = 27;
    private List<FaceItem> faces = new ArrayList<FaceItem>();
    public List<List<FaceItem>> pages = new ArrayList<List<FaceItem>>();
    /**
     * Index into adapters and pages of the visible real page, equal to the pager position minus
     * one.
     */
    int currentPage = 0;

    public FacePanel(Context c, View d) {
        context = c;
        inflater = LayoutInflater.from(context);
        rootView = d;

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        indexLayout = (LinearLayout) rootView.findViewById(R.id.msg_face_index_view);

        // Must run before initViews, because initPages creates one grid for each entry in pages.
        loadFaces();

        initViews();
    }

    private void initViews() {
        initPages();
        initIndicators();
        initPager();
    }

    private void initPages() {
        pageViews = new ArrayList<View>();

        // Empty page placed before the real pages, with another after them; FacePageChangeListener
        // moves the pager off either one when it is selected.
        View emptyView = new View(context);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(emptyView);

        adapters = new ArrayList<FaceAdapter>();

        for (int i = 0; i < pages.size(); i++) {
            GridView view = (GridView) inflater.inflate(
                    R.layout.msg_face_gridview, null);
            FaceAdapter adapter = new FaceAdapter(context, pages.get(i));

            view.setSelector(R.drawable.transparent);
            view.setAdapter(adapter);
            adapters.add(adapter);
            view.setOnItemClickListener(this);

            pageViews.add(view);
        }

        emptyView = new View(context);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(emptyView);
    }

    private void initIndicators() {
        indicators = new ArrayList<ImageView>();

        // One dot per page view, edge pages included, so a dot's index equals its pager position;
        // the two edge dots are GONE.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.icon_circle_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = DateFormatter.dpToPx(10);
            params.rightMargin = DateFormatter.dpToPx(10);
            params.width = DateFormatter.dpToPx(5);
            params.height = DateFormatter.dpToPx(5);
            indexLayout.addView(imageView, params);
            if (i == 0 || i == pageViews.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            // Dot 1 belongs to the first real page, which initPager shows first.
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.icon_orange_dot);
            }

            indicators.add(imageView);
        }
    }

    private void initPager() {
        viewPager.setAdapter(new FacePagerAdapter(pageViews));
        // 默认显示第一页
        viewPager.setCurrentItem(1);
        // Set directly, because the page listener is attached only on the next line and never sees
        // this first selection.
        currentPage = 0;
        viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
    }

    public void selectIndicator(int startIndex) {
        // Starts at 1 because dot 0 is hidden. On an edge position, either no dot or only the
        // hidden last dot lights up, until FacePageChangeListener highlights the neighbouring real
        // page.
        for (int index = 1; index < indicators.size(); index++) {
            if (startIndex == index) {
                indicators.get(index).setBackgroundResource(
                        R.drawable.icon_orange_dot);
            } else {
                indicators.get(index).setBackgroundResource(
                        R.drawable.icon_circle_dot);
            }
        }
    }

    private void loadFaces() {
        try {
            int length = FaceData.resIds.length;
            for (int i = 0; i < length; i++) {
                int img = FaceData.resIds[i];
                // Zero ids are skipped, and each text comes from the same index in FaceData.texts,
                // so resIds and texts must stay parallel.
                if (img != 0) {
                    FaceItem item = new FaceItem();
                    item.setResId(img);
                    item.setText(FaceData.texts[i]);
                    faces.add(item);
                }
            }

            // Count rounds up to whole pages, at least one: 50 faces give ceil(1.85) = 2 pages.
            // 54 faces give ceil(2.0) = 2 pages.
            int count = Math.max(1, (int) Math.ceil(faces.size() / (double) pageSize));
            for (int i = 0; i < count; i++) {
                pages.add(buildPage(i));
            }
        } catch (Exception e) {
            // Any exception is logged; pages built before it are kept, and the later pages are
            // missing.
            Logger.logException(e);
        }
    }

    /**
     * Each page takes up to 27 faces starting at page*27, pads with blank items to 27, then adds
     * the delete key, giving 28 cells. Example: with 50 faces, page 1 gets faces 27 to 49 (23
     * faces), 4 blanks and the delete key.
     */
    private List<FaceItem> buildPage(int page) {
        int start = page * pageSize;
        int end = start + pageSize;
        if (end > faces.size()) {
            end = faces.size();
        }
        List<FaceItem> pageItems = new ArrayList<FaceItem>();
        pageItems.addAll(faces.subList(start, end));
        if (pageItems.size() < pageSize) {
            for (int i = pageItems.size(); i < pageSize; i++) {
                FaceItem item = new FaceItem();
                pageItems.add(item);
            }
        }
        // A sublist never exceeds pageSize, so after padding this check always holds and the
        // delete key is always added.
        if (pageItems.size() == pageSize) {
            FaceItem item = new FaceItem();
            item.setResId(R.drawable.face_delete_select);
            pageItems.add(item);
        }
        return pageItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is relative to the clicked grid, so the item is read from the current page's
        // adapter; this depends on currentPage following the visible page.
        FaceItem item = (FaceItem) adapters.get(currentPage).getItem(position);
        if (item.getResId() == R.drawable.face_delete_select && listener != null) {
            listener.onDeleteClicked();
        }
        // The delete key and blank cells have null text, so only real faces get here. The face
        // text is mapped to a code through FaceConverter, and the span is built from the item's
        // drawable and that code.
        if (item.getText() != null) {
            String code = FaceConverter.getInstance(context).getFaceCode(item.getText());
            SpannableString str = FaceConverter.getInstance(context).createFaceSpan(context, item.getResId(), code);
            if (listener != null) {
                listener.onFaceSelected(str);
            }
        }
    }

    public void setListener(FaceSelectListener listener) {
        this.listener = listener;
    }

    public interface FaceSelectListener {
        void onFaceSelected(SpannableString faceImgStr);

        void onDeleteClicked();
    }
}
