/*
 * Shows one topic with its price, latest comment, comment and reservation counts, and favourite
 * state, and lets the user order, share or star it. The topic comes from DataCache under an id
 * passed as an extra, or, failing that, is fetched in loadTopic by a "topicId" extra. Control runs
 * initViews, then setupRecyclerView, then loadTopic off the UI thread, which gathers the counts
 * and starts checkFavourite before handing off to bindTopicInfo and updateAvatar. Under
 * androidannotations, @Background methods run on a worker thread and @UiThread ones on the main
 * thread, so fields such as topic, isFavourite and favouriteId are written on one thread and read
 * on another.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SaveCallback;
import com.marshalchen.ultimaterecyclerview.ObservableScrollState;
import com.marshalchen.ultimaterecyclerview.ObservableScrollViewCallbacks;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.PlaceholderAdapter;
import com.dalvoto.hiqianbei.adapter.TopicDetailAdapter;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Favourites;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.ui.widget.RecyclerScrollListener;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_topic)
@OptionsMenu(R.menu.menu_topic_details)
public class TopicDetailActivity extends BaseActivity {
    @ViewById
    Toolbar toolbar;
    @ViewById
    UltimateRecyclerView recyclerView;
    @ViewById
    TextView priceText;
    @ViewById
    LinearLayout orderButton;
    @ViewById
    TextView fullText;
    @ViewById
    TextView reservedCountText;
    @ViewById
    LinearLayout bottomBar;
    @OptionsMenuItem
    MenuItem favouriteItem;
    /**
     * Comes from the cache in initViews or from loadTopic; the order and share handlers read it,
     * and orderButton assumes it is set.
     */
    Topic topic;
    boolean isFavourite;
    /**
     * Object id of this user's Favourites row for the topic, used by removeFavourite; it is kept,
     * not cleared, after a removal.
     */
    String favouriteId;
    /**
     * commentCount and reservationCount are filled by loadTopic before bindTopicInfo reads them.
     */
    private int commentCount;
    private int reservationCount;
    /**
     * True unless the "showHeader" extra says otherwise; handed to the adapter.
     */
    private boolean showHeader;
    private String topicId;
    private boolean hideOrderButton;
    /**
     * When true, each successful add or remove sends the favourites-list update broadcast.
     */
    boolean fromFavourites;
    private TopicDetailAdapter headerAdapter;
    private LinearLayoutManager layoutManager;
    private Comment latestComment;

    @AfterViews
    public void initViews() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("话题");
        Intent intent = getIntent();
        // The "topic" extra wins over "topicActivity"; either names a DataCache key, and the entry
        // is removed once read so the cache no longer holds the topic.
        if (intent.hasExtra("topic")) {
            if (intent.hasExtra("isFromFavourites")) {
                fromFavourites = intent.getBooleanExtra("isFromFavourites", false);
            }
            String objID = intent.getStringExtra("topic");
            topic = (Topic) DataCache.getInstance().get(objID);
            DataCache.getInstance().remove(objID);
        } else if (intent.hasExtra("topicActivity")) {
            final String objID = intent.getStringExtra("topicActivity");
            topic = (Topic) DataCache.getInstance().get(objID);
            DataCache.getInstance().remove(objID);
        }
        try {
            // A missing extra gives false, so the order button stays visible.
            hideOrderButton = intent.getBooleanExtra("hideOrderBtn", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the cache had no entry or neither extra came, topicId is what loadTopic queries;
        // otherwise it stays null.
        if (topic == null) {
            topicId = intent.getStringExtra("topicId");
        }
        showHeader = getIntent().getBooleanExtra("showHeader", true);

        // The star starts hidden; the item can still be null here if the options menu has not been
        // created.
        if (favouriteItem != null) {
            favouriteItem.setVisible(false);
        }
        setupRecyclerView();
    }

    @Override
    @UiThread
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Installs a placeholder adapter and the scroll handlers, disables ordering and shows the
     * spinner, and only then queues loadTopic, so the views are ready before any result is bound.
     */
    @UiThread
    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
        recyclerView.setAdapter(new PlaceholderAdapter());
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onHide() {
                hideToolbar(toolbar);
            }

            @Override
            public void onShow() {
                showToolbar(toolbar);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging slides a visible bottom bar out; idle and settling both schedule it to
                // slide back in.
                switch (newState) {
                    // 当屏幕停止滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        delayViewSlideInUp(bottomBar);
                        break;
                    // 当屏幕滚动且用户手指仍在屏幕上
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (bottomBar.getVisibility() == View.VISIBLE) {
                            viewSlideOutDown(bottomBar);
                        }
                        break;
                    // 由于惯性滚动
                    default:
                        delayViewSlideInUp(bottomBar);
                        break;
                }
            }
        });
        recyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int i, boolean b, boolean b1) {
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ObservableScrollState observableScrollState) {
                // Ending a touch brings back a bar left INVISIBLE without waiting.
                if (bottomBar.getVisibility() == View.INVISIBLE) {
                    viewSlideInUp(bottomBar);
                }
            }
        });
        // Ordering stays off until bindTopicInfo decides whether this user may order.
        orderButton.setEnabled(false);
        setLoading(true);
        loadTopic();
    }

    @Background
    public void loadTopic() {
        // A cached topic skips the query; if fetching by topicId also gives null, the spinner
        // stops and the placeholder list and disabled button remain.
        if (topic == null) {
            topic = LeanCloudRepository.getInstance().getTopicById(topicId);
            if (topic == null) {
                setLoading(false);
                return;
            }
        }
        // A failure here, such as a missing mentor, only loses the title; loading continues.
        try {
            setTitle(topic.getMentor().getNickname());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // These queries finish before bindTopicInfo is posted, so the adapter gets real counts;
        // checkFavourite is @Background too, so it is queued rather than awaited.
        latestComment = LeanCloudRepository.getInstance().getLatestComment(topic);
        commentCount = LeanCloudRepository.getInstance().countCommentsForTopic(topic);
        reservationCount = LeanCloudRepository.getInstance().getOrderCountForTopic(topic);
        checkFavourite(topic);
        bindTopicInfo();
        // Queued after bindTopicInfo is posted; setAvatar drops the file if headerAdapter is still
        // null.
        updateAvatar(latestComment);
    }

    @UiThread
    public void bindTopicInfo() {
        headerAdapter = new TopicDetailAdapter(this, topic, showHeader, latestComment, commentCount);
        recyclerView.swapAdapter(headerAdapter, true);

        priceText.setText(TimeFormatter.getInstance().formatPriceWithDuration(
                topic.getAmount(), topic.getCurrency(), topic.getDuration()));

        setLoading(false);
        Mentor mentor = topic.getMentor();
        // The mentor looking at their own topic cannot order. Otherwise ordering needs both mentor
        // and topic state at least 140: states 140 and 150 enable it, while 130 and 150 leave it
        // disabled and show the fully-booked text.
        if (User.getInstance().getUser().getObjectId().equals(mentor.getUser().getObjectId())) {
            orderButton.setEnabled(false);
        } else if (mentor.getState() >= 140 && topic.getState() >= 140) {
            orderButton.setEnabled(true);
        } else {
            fullText.setText("已约满");
        }
        // A count of 3 shows "3人预约过".
        reservedCountText.setText(String.format("%d人预约过", reservationCount));

        // Applied after the enable logic, so the button leaves the layout whatever its enabled
        // state.
        if (hideOrderButton) {
            orderButton.setVisibility(View.GONE);
        }
    }

    @Background
    public void updateAvatar(Comment comment) {
        if (comment != null && comment.getUser() != null) {
            setAvatar(comment.getUser().getAVFile("avatar"));
        }
    }

    @UiThread
    public void setAvatar(AVFile file) {
        // Covers an avatar that arrives before bindTopicInfo has built the adapter; the file is
        // then ignored.
        if (headerAdapter != null) {
            headerAdapter.setMentorAvatar(file);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The star toggles. A favourite with no known favouriteId cannot be deleted by id, so a
        // network-error toast is shown instead.
        if (id == R.id.action_star) {
            if (isFavourite) {
                if (TextUtils.isEmpty(favouriteId)) {
                    showToast("网络连接错误，请检查网络连接");
                } else {
                    removeFavourite();
                }
            } else {
                addFavourite();
            }
        } else if (id == R.id.action_share) {
            shareTopic();
        } else {
            return super.onOptionsItemSelected(item);
        }

        // Star and share count as handled; any other item goes to the superclass.
        return true;
    }

    private void shareTopic() {

        if (topic != null) {
            // The share link is built from the topic's object id; image and thumbnail URLs stay
            // empty strings unless the mentor's first photo exists.
            String shareUrl = "http://share.example/wechat/topic/" + topic.getObjectId() + "/";
            String imageUrl = "";
            String thumbUrl = "";
            String summary = topic.getSummary();

            List<AVFile> imageList = topic.getMentor().getPhotos();
            if (imageList != null && !imageList.isEmpty()) {
                AVFile file = imageList.get(0);
                if (file != null) {
                    imageUrl = file.getUrl();
                    thumbUrl = file.getThumbnailUrl(true, 144, 144);
                }
            }
            shareToAllPlatforms(topic.getTitle(), summary + shareUrl, shareUrl, imageUrl, thumbUrl);
            // The topic's object id is the statistics parameter, or null when it is empty.
            showShareDialog(shareUrl, "StatisticsTopicShare",topic != null && !TextUtils.isEmpty(topic.getObjectId()) ? topic.getObjectId() : null);
            showShareChooser();
        } else {
            showToast("没有话题可供分享");
        }
    }


    /**
     * Opens a one-row dialog whose entry shows the title above the current priceText in small
     * type; choosing it goes to payment through OrderPayClickListener.
     */
    @Click
    public void orderButton() {
        trackOrderClick(topic);

        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(this);
        // Html.fromHtml turns the <br> and <small> tags into a line break and smaller text.
        String titleHtml = String.format("%s<br><small>%s</small>", topic.getTitle(), priceText.getText());
        Spanned content = Html.fromHtml(titleHtml);
        adapter.add(new MaterialSimpleListItem.Builder(this).content(content).build());

        new MaterialDialog.Builder(this)
                .title("请选择话题")
                .adapter(adapter, new OrderPayClickListener(this))
                .show();
    }

    private void trackOrderClick(Topic topic) {
        // Reports only when the topic and a non-empty id exist, with the id as the sole parameter.
        if (topic != null) {
            final String topicId = topic.getObjectId();
            if (!TextUtils.isEmpty(topicId)) {
                List<String> paramList = new ArrayList<>();
                paramList.add(topicId);

                LeanCloudRepository.getInstance().reportClickStat("StatisticsTopicOrderClick", paramList);
            }
        }
    }

    @UiThread
    public void setLoading(boolean loading) {
        // The library's refresh layout is enabled only to show the spinner; disabling
        // mSwipeRefreshLayout stops the user from pulling to refresh, so setRefreshing alone
        // controls it.
        recyclerView.enableDefaultSwipeRefresh(loading);
        recyclerView.mSwipeRefreshLayout.setEnabled(false);
        recyclerView.setRefreshing(loading);
    }

    @UiThread
    void updateFavouriteIcon() {
        if (favouriteItem == null) {
            return; // the menu is not built yet; onCreateOptionsMenu shows the state then
        }
        if (isFavourite) {
            favouriteItem.setIcon(R.drawable.btn_collection_fiiled);
        } else {
            favouriteItem.setIcon(R.drawable.btn_collection_unfiiled);
        }
    }

    @Background
    void checkFavourite(Topic topic) {
        List<Favourites> list = LeanCloudRepository.getInstance().getFavouritesByTopic(topic);
        // Null or empty means not a favourite; otherwise the first row's id is kept, even if there
        // are several.
        if (list == null || list.size() == 0) {
            isFavourite = false;
        } else {
            favouriteId = list.get(0).getObjectId();
            isFavourite = true;
        }
        updateFavouriteIcon();
    }

    @Background
    void addFavourite() {
        // Links the topic to the current user; setFetchWhenSave(true) asks the server to send back
        // the saved fields with the save.
        final AVObject favourite = new AVObject("Favourites");
        favourite.put("topic", topic);
        favourite.put("user", AVUser.getCurrentUser());
        favourite.setFetchWhenSave(true);
        favourite.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // Keeping the new id is what lets the next star tap delete this row.
                    favouriteId = favourite.getObjectId();
                    isFavourite = true;
                    updateFavouriteIcon();
                    if (fromFavourites) {
                        Intent intent = new Intent("com.action.update.favourites.list");
                        sendBroadcast(intent);
                    }
                    showToast("收藏成功");
                } else {
                    Logger.warn("------saveFavourites----->" + e.getMessage());
                    showToast("收藏失败");
                }
            }
        });
    }

    @Background
    void removeFavourite() {
        // Builds a reference by id only and deletes it; onOptionsItemSelected checks that
        // favouriteId is non-empty before calling.
        AVObject todo = AVObject.createWithoutData("Favourites", favouriteId);
        todo.deleteInBackground(new DeleteCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    isFavourite = false;
                    updateFavouriteIcon();
                    if (fromFavourites) {
                        Intent intent = new Intent("com.action.update.favourites.list");
                        sendBroadcast(intent);
                    }
                    showToast("收藏取消成功");
                } else {
                    Logger.warn("-------deleteFavourites------>" + e.getMessage());
                    showToast("收藏取消失败");
                }
            }
        });
    }

}
