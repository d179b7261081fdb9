package com.dalvoto.hiqianbei;

import static com.dalvoto.hiqianbei.AppTestSupport.fragment;
import static com.dalvoto.hiqianbei.AppTestSupport.mentor;
import static com.dalvoto.hiqianbei.AppTestSupport.openTab;
import static com.dalvoto.hiqianbei.AppTestSupport.row;
import static com.dalvoto.hiqianbei.AppTestSupport.runUntil;
import static com.dalvoto.hiqianbei.AppTestSupport.signUp;
import static com.dalvoto.hiqianbei.AppTestSupport.startMain;
import static com.dalvoto.hiqianbei.AppTestSupport.text;
import static com.dalvoto.hiqianbei.AppTestSupport.topic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.model.lean.Mentee;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.OrderAsk;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.fragment.MainTabThird;
import com.dalvoto.hiqianbei.ui.fragment.TabThirdFirst;
import com.dalvoto.hiqianbei.ui.fragment.TabThirdSecond;
import com.dalvoto.hiqianbei.ui.fragment.TabThirdThird;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The booking jobs' data (mentor 李前辈 with a bookable topic, mentee 小王, orders between them) and the
 * orders tab where the user reaches them.
 */
public final class OrderTestData {

    public static final String MENTOR_PHONE = "13900000001";
    public static final String MENTEE_PHONE = "13900000002";
    public static final String PASSWORD = "secret1";

    public AVUser mentorUser;
    public Mentor mentor;
    public Topic topic;
    public AVUser menteeUser;

    /** Saves the mentor (bookable, a 60-minute topic for 200 yuan) and the mentee, who stays logged in. */
    public static OrderTestData create() throws AVException {
        OrderTestData data = new OrderTestData();
        data.mentorUser = signUp(MENTOR_PHONE, PASSWORD);
        data.mentorUser.put("nickname", "李前辈");
        data.mentorUser.put("isMentor", true);
        data.mentorUser.save();
        data.mentor = mentor(data.mentorUser, "李前辈", 140);
        data.topic = topic(data.mentor, "如何准备产品面试", 20000, 140);
        data.topic.put("currency", "cny");
        data.topic.save();
        data.menteeUser = signUp(MENTEE_PHONE, PASSWORD);
        data.menteeUser.put("nickname", "小王");
        data.menteeUser.save();
        return data;
    }

    /** The mentee's booking, accepted by the mentor (state 200): they may chat and call; the mentee is logged in. */
    public static Order orderInTalk() throws AVException {
        return create().order(Order.ORDER_STATE_PAID_CHAT);
    }

    /** An order of the mentee for the topic in the given state, as createOrder and payment leave it. */
    public Order order(int state) throws AVException {
        Order order = AppTestSupport.order(topic, menteeUser, state);
        order.put("subject", topic.getTitle());
        order.put("amount", topic.getAmount());
        order.put("currency", "cny");
        order.put("duration", topic.getDuration());
        order.put("channel", "alipay");
        order.put("isPaid", state != 0);
        order.put("alreadyCallDuration", 0);
        order.save();
        return order;
    }

    /** The mentee's booking request for the order, as saveOrderAsk leaves it. */
    public OrderAsk ask(Order order) throws AVException {
        Mentee mentee = new Mentee();
        mentee.put("user", menteeUser);
        mentee.put("school", "北京大学");
        mentee.put("major", "计算机");
        mentee.put("intro", "我是一名大四学生，正在准备产品经理的面试。");
        mentee.save();
        OrderAsk ask = new OrderAsk();
        ask.put("order", order);
        ask.put("mentee", mentee);
        ask.put("askDescribe", "怎样回答产品设计题？");
        ask.put("timeDescribe", "周末下午");
        ask.put("isAdjustTime", true);
        ask.put("state", 0);
        ask.put("release", true);
        ask.save();
        return ask;
    }

    public static AVUser logIn(String phone) throws AVException {
        return AVUser.loginByMobilePhoneNumber(phone, PASSWORD);
    }

    public static Date inMinutes(int minutes) {
        return new Date(System.currentTimeMillis() + minutes * 60_000L);
    }

    /**
     * Opens the main screen, taps the orders tab and then the sub-tab (0 pending, 1 in progress,
     * 2 finished), and waits until it lists that many rows.
     */
    public static RecyclerView ordersTab(int subTab, int rows) {
        MainTabThird orders = openTab(startMain(), 2, MainTabThird.class);
        ((ViewGroup) orders.getView().findViewById(R.id.slidingTabLayout)).getChildAt(subTab).performClick();
        Class<? extends Fragment> type = subTab == 0 ? TabThirdFirst.class
                : subTab == 1 ? TabThirdSecond.class : TabThirdThird.class;
        Fragment tab = fragment(orders.getChildFragmentManager(), type);
        runUntil("the orders", () -> tab.getView() != null
                && list(tab).getAdapter() != null && list(tab).getAdapter().getItemCount() == rows
                && (rows == 0 || list(tab).getChildCount() > 0));
        return list(tab);
    }

    private static RecyclerView list(Fragment tab) {
        return ((UltimateRecyclerView) tab.getView().findViewById(R.id.recyclerView)).mRecyclerView;
    }

    /** The first row whose view with the id shows the text. */
    public static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), id).equals(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The state header drawn above the row's group. */
    public static String header(RecyclerView list, int position) {
        View header = ((StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0)).getHeaderView(list, position);
        return text(header, R.id.textTitle);
    }

    /**
     * Opens the screen as AppTestSupport.open does, but holds its background work until the first
     * frame has drawn the menu, as on a device, where the network is slower than a frame.
     */
    public static <T extends Activity> T openDrawn(Intent intent) {
        List<Runnable> held = new ArrayList<>();
        BackgroundExecutor.setExecutor(held::add);
        T activity;
        try {
            activity = AppTestSupport.open(intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } finally {
            BackgroundExecutor.setExecutor(BackgroundExecutor.DEFAULT_EXECUTOR);
        }
        for (Runnable work : held) {
            BackgroundExecutor.DEFAULT_EXECUTOR.execute(work);
        }
        return activity;
    }
}
