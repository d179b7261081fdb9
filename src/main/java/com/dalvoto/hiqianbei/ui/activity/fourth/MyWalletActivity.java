/*
 * Shows a mentor's wallet: a header with nickname and avatar, two amounts, and a paged list of
 * records, each loaded off the UI thread and shown through UiThread methods. initViews wires a
 * refresh listener and a load-more listener, then starts loadUserInfo and refreshWallet. Each
 * refresh bumps a counter and resets the time cursor under cursorLock before loadRecords calls the
 * walletInfo cloud function. A page whose counter no longer matches is dropped, so a slow earlier
 * request cannot overwrite a newer list. The last record's time becomes the cursor for the next,
 * older page.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.adapter.RecordAdapter;
import com.dalvoto.hiqianbei.model.bean.Amount;
import com.dalvoto.hiqianbei.model.bean.Data;
import com.dalvoto.hiqianbei.model.bean.WalletRecord;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包 (mentors): avatar and nickname, the account total and the withdrawable part, and the
 * income and payment records, all from the cloud function walletInfo, paged by record time.
 */
@EActivity(R.layout.activity_my_wallet)
public class MyWalletActivity extends BaseActivity {

    /**
     * Sent as limit to walletInfo and compared with the returned count to decide whether older
     * pages may exist.
     */
    private static final int PAGE_SIZE = 10;

    @ViewById
    Toolbar toolbar;
    @ViewById(R.id.imgAvatar)
    SimpleDraweeView avatarView;
    /**
     * Despite its id, setUserInfo writes the nickname here.
     */
    @ViewById(R.id.textTotalAccount)
    TextView nicknameView;
    /**
     * The account total, as formatted by formatPrice.
     */
    @ViewById(R.id.textTotalAccountNumber)
    TextView balanceText;
    /**
     * Holds the 可提现 line built from the active amount.
     */
    @ViewById(R.id.textUsableNumber)
    TextView withdrawableText;
    @ViewById(R.id.textCashMoneyNotice)
    TextView cashNoticeText;
    @ViewById
    UltimateRecyclerView recyclerView;
    @ViewById(R.id.layoutWalletNotice)
    LinearLayout contentLayout;

    /**
     * Created in initViews and afterwards changed only from UiThread methods.
     */
    private RecordAdapter adapter;
    /**
     * Written by the background loaders and read by setUserInfo; loadMentor fills it only when
     * loadUserInfo left it empty.
     */
    private String nickname;
    /**
     * Paging cursor: time in ms of the last record shown. 0 asks for the newest records and
     * replaces the list.
     */
    private long lastRecordTime = 0;
    /** Guards lastRecordTime and refreshCount between the UI and background threads. */
    private final Object cursorLock = new Object();
    /** Counts refreshes; a page requested before the latest refresh is dropped. */
    private int refreshCount = 0;

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的钱包");
        adapter = new RecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.enableDefaultSwipeRefresh(true);
        recyclerView.enableLoadmore();
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(R.layout.tab_recyclerview_empty);
        adapter.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.tab_recyclerview_progress, null));
        recyclerView.setDefaultOnRefreshListener(new MyWalletRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new MyWalletLoadMoreListener(this));
        loadUserInfo();
        // loadUserInfo and refreshWallet run independently, so the header and the list can finish
        // in either order.
        refreshWallet();
    }

    @Click(R.id.textCashMoneyNotice)
    void onCashNoticeClick() {
        new MaterialDialog.Builder(this)
                .title("如何提现")
                .content("账户总额是你通过话题获得的全部收入，其中的可提现金额可以申请提现。如需提现，请联系客服电话：13000000000。")
                .positiveText("知道了")
                .positiveColor(getResources().getColor(R.color.primary))
                .show();
    }

    /**
     * The user's nickname and avatar; without an avatar the mentor profile's photo stands in.
     */
    @Background
    public void loadUserInfo() {
        List<AVUser> users = LeanCloudRepository.getInstance().getCurrentUserInfo();
        // An empty result or a user without an avatar both fall through to loadMentor, which can
        // still supply the nickname and a photo.
        if (users != null && users.size() > 0) {
            AVUser user = users.get(0);
            nickname = user.getString("nickname");
            AVFile avatar = user.getAVFile("avatar");
            if (avatar != null) {
                // Returning here skips the mentor lookup when the user has an avatar of their own.
                setUserInfo(avatar);
                return;
            }
        }
        loadMentor();
    }

    /**
     * Shows the first photo (and, lacking a nickname, the name) of the user's mentor profile.
     */
    @Background
    public void loadMentor() {
        AVFile photo = null;
        List<Mentor> mentors = LeanCloudRepository.getInstance().getMentorsOfUser(AVUser.getCurrentUser());
        if (mentors != null && mentors.size() > 0) {
            Mentor mentor = mentors.get(0);
            if (TextUtils.isEmpty(nickname)) {
                nickname = mentor.getNickname();
            }
            List photos = mentor.getPhotos();
            if (photos != null && photos.size() > 0) {
                // The raw list is cast per item, so its first element must be an AVFile.
                photo = (AVFile) photos.get(0);
            }
        }
        // Called even when photo is null so the nickname, or its placeholder, is still shown.
        setUserInfo(photo);
    }

    /**
     * A null file keeps the placeholder avatar.
     */
    @UiThread
    public void setUserInfo(AVFile avatarFile) {
        nicknameView.setText(TextUtils.isEmpty(nickname) ? "未填写昵称" : nickname);
        if (avatarFile != null) {
            String url = avatarFile.getThumbnailUrl(false, 150, 150);
            if (!TextUtils.isEmpty(url)) {
                avatarView.setImageURI(Uri.parse(url));
            }
        }
    }

    /**
     * Reloads the amounts and the first page of records.
     */
    @UiThread
    public void refreshWallet() {
        // Bumping refreshCount marks any page still in flight as stale, and the zero cursor makes
        // the next loadRecords fetch the newest page and replace the list.
        synchronized (cursorLock) {
            refreshCount++;
            lastRecordTime = 0;
        }
        // The spinner is stopped later by appendRecords or hideRecords.
        recyclerView.setRefreshing(true);
        loadRecords();
    }

    /**
     * One page of records older than the cursor, with the current amounts. A first page replaces
     * the list, a later one is appended.
     */
    @Background
    public void loadRecords() {
        // Without a logged-in user the list is emptied and nothing is requested; the amounts keep
        // what they showed.
        if (User.getInstance().getUser() == null) {
            hideRecords();
            return;
        }
        boolean append;
        long cursor;
        int generation;
        // Cursor, mode and generation are read together so they describe one request even if a
        // refresh runs meanwhile.
        synchronized (cursorLock) {
            cursor = lastRecordTime;
            // A non-zero cursor means a later page: cursor 1000 asks for records before time 1000
            // and appends them.
            append = cursor != 0;
            generation = refreshCount;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userid", User.getInstance().getUser().getObjectId());
        params.put("limit", PAGE_SIZE);
        // The first page sends the current time, so every record up to now qualifies.
        params.put("time", append ? cursor : new Date().getTime());
        try {
            Object result = AVCloud.callFunction("walletInfo", params);
            // The untyped result is written to JSON text and parsed back to bind it to
            // WalletRecord.
            WalletRecord walletRecord = JSON.parseObject(JSON.toJSONString(result), WalletRecord.class);
            List<Data> records = walletRecord.getData();
            synchronized (cursorLock) {
                // A refresh since this request started makes its page stale.
                if (generation != refreshCount) {
                    return;
                }
                if (records != null && records.size() > 0) {
                    // The last record's time becomes the next cursor, which expects walletInfo to
                    // return records newest first; a page ending at time 1000 makes the next
                    // request send 1000.
                    lastRecordTime = records.get(records.size() - 1).getTime();
                }
            }
            if (walletRecord.getAmount() != null) {
                // Amounts come with every page, so a later page refreshes them too.
                showAmount(walletRecord.getAmount());
            } else {
                showEmptyAmount();
            }
            if (records != null && records.size() > 0) {
                appendRecords(records, append);
                // A short page means there is nothing older.
                setLoadMoreEnabled(records.size() == PAGE_SIZE);
            } else {
                if (append) {
                    // An empty later page keeps the shown list and only tells the user.
                    showToast("没有更多记录了");
                } else {
                    hideRecords();
                }
                setLoadMoreEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed later page keeps what is shown; only a failed first page blanks the amounts
            // and the list.
            if (!append) {
                showEmptyAmount();
                hideRecords();
            }
            showToast(getString(R.string.network_connected_error));
        }
    }

    @UiThread
    public void showAmount(Amount amount) {
        // Both figures go through formatPrice; the second is wrapped as 可提现 followed by the amount
        // and 元.
        balanceText.setText(TimeFormatter.getInstance().formatPrice(amount.getAmount()));
        withdrawableText.setText(String.format("可提现 %s元", TimeFormatter.getInstance().formatPrice(amount.getActive())));
    }

    @UiThread
    public void showEmptyAmount() {
        // Zero goes through formatPrice too, so the empty state reads like a real amount.
        balanceText.setText(TimeFormatter.getInstance().formatPrice(0));
        withdrawableText.setText(String.format("可提现 %s元", TimeFormatter.getInstance().formatPrice(0)));
    }

    /**
     * append false replaces the shown records.
     */
    @UiThread
    public void appendRecords(List<Data> records, boolean append) {
        if (!append) {
            // A first page clears the old records before adding, so a refresh does not duplicate
            // rows.
            adapter.clearRecords();
        }
        adapter.addRecords(records);
        adapter.notifyDataSetChanged();
        // Records arrived, so the empty view is hidden and the refresh spinner stopped.
        recyclerView.hideEmptyView();
        recyclerView.setRefreshing(false);
    }

    /**
     * No records: the list is emptied and the empty view shown.
     */
    @UiThread
    public void hideRecords() {
        // Used for both no user and an empty first page.
        adapter.clearRecords();
        adapter.notifyDataSetChanged();
        recyclerView.showEmptyView();
        recyclerView.setRefreshing(false);
    }

    @UiThread
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            // Calling reenableLoadmore after enableLoadmore turns paging back on after an earlier
            // disable.
            recyclerView.enableLoadmore();
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }
    }
}
