/*
 * Shows the user's orders in a sticky-header RecyclerView list, one row per order, with the row
 * layout and actions chosen by order state and by whether the current user is on the mentor side,
 * as reported by canHandleOrder. bindOrder fills each row from the order, its topic and
 * PushOrderManager's unread data, then hands button setup to bindActionButtons. The click listener
 * and callback classes receive this adapter, the order and the row position, and call back into
 * the package-private open*, startChat and showEndCallDialog methods. Those methods mark the order
 * in PushOrderManager, refresh its row and start an activity, usually passing the order through
 * DataCache keyed by its objectId. addOrders counts orders per header group in stateCounts, and
 * those counts feed the header titles and StateCountListener.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.messaging.TimerManager;
import com.dalvoto.hiqianbei.model.bean.PushMessage;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderFinishCommentActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPayActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderPaySuccessActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderProgressCommentActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderReadyMenteeActivity_;
import com.dalvoto.hiqianbei.ui.activity.third.OrderReadyMentorActivity_;
import com.dalvoto.hiqianbei.ui.widget.BubbleTextView;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.dalvoto.hiqianbei.util.Logger;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends UltimateViewAdapter<OrderListAdapter.OrderViewHolder>
{
	/**
	 * Written by startChat on each call: the counterpart's mobile number used to find or create
	 * the chat conversation, or null after a failed mentee-side lookup.
	 */
	String chatPhoneNumber;
	/**
	 * Used to inflate rows, build the end-call dialog and start every activity opened from the
	 * list.
	 */
	Context context;
	/**
	 * Backing list; every position passed to the bind, header and count methods indexes straight
	 * into it. getOrders returns this same list, so edits made through it change the adapter
	 * without any notify call.
	 */
	private ArrayList<Order> orders;

	private StateCountListener stateCountListener;
	private RefreshListener refreshListener;
	/**
	 * Orders per header group, keyed by state, except that state 110 is split into 110 for the
	 * mentee side and 111 for the mentor side; generateHeaderId returns the same keys.
	 */
	private Map<Integer, Integer> stateCounts;

	public OrderListAdapter(Context context)
	{
		this.context = context;
		this.orders = new ArrayList<Order>();
		this.stateCounts = new HashMap<Integer, Integer>();
	}

	public ArrayList<Order> getOrders()
	{
		return orders;
	}

	public void setStateCountListener(StateCountListener stateCountListener)
	{
		this.stateCountListener = stateCountListener;
	}

	public void setRefreshListener(RefreshListener refreshListener)
	{
		this.refreshListener = refreshListener;
	}

	/**
	 * With isTab false, no child views are looked up and every view field stays null, so a holder
	 * made here must not reach bindOrder.
	 */
	public OrderViewHolder wrapOrderViewHolder(View view){
		return new OrderViewHolder(view, false);
	}

	/**
	 * Inflates the order row without attaching it to the parent; isTab true resolves every child
	 * view the bind methods use.
	 */
	public OrderViewHolder createOrderViewHolder(ViewGroup parent){
		View v = LayoutInflater.from(context).inflate(R.layout.main_tab_third_item, parent, false);
		return new OrderViewHolder(v, true);
	}

	public void bindOrder(OrderViewHolder holder, int position){
		if(getOrder(position) == null)
			return;

		Order order = getOrder(position);
		if(order != null){
			// This generic status text is overwritten by bindActionButtons for states 110 and 210
			// with a side-specific string, so that call has to come after this line.
			holder.statusText.setText(Order.getOrderStateDescribe(order.getState()));
			holder.timeText.setText(DateFormatter.formatDate(order.getUpdatedAt()));

			// 未读消息消息数
			if(PushOrderManager.getInstance().getCountFor(order) > 0){
				// The count comes from PushOrderManager for this order; zero hides the badge. The
				// badge sits on rightBadgeButton, which also carries the right action's label.
				int count = PushOrderManager.getInstance().getCountFor(order);
				holder.rightBadgeButton.showTextBadge(Integer.toString(count));
			}
			else{
				holder.rightBadgeButton.hiddenBadge();
			}

			// 未读消息状态
			if(PushOrderManager.getInstance().containsOrderState(order)){
				// Two spaces give the bubble a small body with no readable text, so it shows as a
				// plain marker that the order has an unread state change.
				String description = "  ";
				holder.unreadStateBubble.setText(description);
				holder.unreadStateBubble.setVisibility(View.VISIBLE);
			}
			else{
				holder.unreadStateBubble.setVisibility(View.GONE);
			}

			Topic topic = order.getTopic();

			// 话题
			if(topic != null){
				holder.topicText.setText(topic.getTitle());
				// Price combined with the topic's duration. For state 200 with recorded call time,
				// and for state 210, bindActionButtons replaces it with the call duration. When
				// the topic is null, neither the topic nor the amount text is set here.
				holder.amountText.setText(TimeFormatter.getInstance().formatPriceWithDuration(topic.getAmount(), topic.getCurrency(), topic.getDuration()));
			}

			// 内容部分点击事件
			holder.contentLayout.setOnClickListener(new OrderDetailClickListener(this, order));

			// Runs on each bind, so each rebind of an order that has a clock set and no call time
			// calls startTimer again for its objectId.
			syncCallStatus(order);
			bindUserInfo(holder, position);
			bindActionButtons(holder, order, topic, position);
		}
	}

	/**
	 * Starts the timer keyed by the order's objectId once either side's clock is set but no call
	 * time has been recorded yet, the same condition under which state 200 shows countdown text.
	 */
	private void syncCallStatus(Order order){
		if(order == null)
			return;

		if((order.getClockUser() != null
				|| order.getClockMentor() != null)
				&& order.getAlreadyCallDuration() <= 0)
		{
			TimerManager.getInstance().startTimer(order.getObjectId());
		}
	}

	/**
	 * Picks whose name and avatar the row shows: from state 110 upward the mentor side sees the
	 * mentee, the order's user, and every other case shows the topic's mentor. For example, a
	 * state 0 order on the mentor side shows the mentor, while a state 200 order on the mentor
	 * side shows the mentee. Returns without touching the views when the order has no topic or, on
	 * the mentee branch, no user.
	 */
	private void bindUserInfo(final OrderViewHolder holder, int position){
		Order order = getOrder(position);
		if(order == null)
			return;

		Topic topic = order.getTopic();
		if(order.getTopic() == null)
			return;

		// States below 110, 0 unpaid and 100 paid, go straight to the mentor branch whichever side
		// the viewer is on.
		if(order.getState() >= 110){
			// PAY：true 前辈，false：学员
			if(LeanCloudRepository.getInstance().canHandleOrder(order)){
				AVUser user = order.getUser();
				if(user == null)
					return;

				// An empty nickname shows as blank text. A missing avatar sets a null Uri, so a
				// recycled row does not keep the avatar from the order it showed before.
				holder.mentorNameText.setText(!TextUtils.isEmpty(user.getString("nickname")) ? user.getString("nickname") : "");
				AVFile avatarAVFile = order.getUser().getAVFile("avatar");

				if (avatarAVFile != null) {
					holder.avatarImage.setImageURI(Uri.parse(avatarAVFile.getThumbnailUrl(false, 100, 100)));
				} else {
					holder.avatarImage.setImageURI((Uri) null);
				}

			}
			else{
				bindMentorInfo(holder, order, topic);
			}
		}
		else{
			bindMentorInfo(holder, order, topic);
		}
	}

	/**
	 * Name from the topic's mentor, avatar from the first entry of the mentor's photos list cast
	 * to AVFile. If the cast or the URL lookup throws, the exception is logged and the avatar
	 * cleared. With no mentor or no photos, the avatar is left as it was.
	 */
	private void bindMentorInfo(final OrderViewHolder holder, Order order, Topic topic){
		if(topic.getMentor() != null){
			holder.mentorNameText.setText((!TextUtils.isEmpty(topic.getMentor().getNickname())) ? topic.getMentor().getNickname() : "");
		}

		if(order.getTopic().getMentor() != null && order.getTopic().getMentor().getPhotos() != null
				&& order.getTopic().getMentor().getPhotos().size() > 0){
			try{
				AVFile avatarAVFile = (AVFile)(order.getTopic().getMentor().getPhotos().get(0));
				holder.avatarImage.setImageURI(Uri.parse(avatarAVFile.getThumbnailUrl(false, 100, 100)));
			}
			catch(Exception e){
				Logger.logException(e);
				holder.avatarImage.setImageURI((Uri) null);
			}
		}
	}

	/**
	 * Each state branch sets the visibility of all four controls, so a recycled row does not keep
	 * the buttons of another state. rightButton is the clickable container and its label lives on
	 * rightBadgeButton. Returns early, leaving the previous buttons in place, when the order,
	 * topic or order user is missing.
	 */
	private void bindActionButtons(final OrderViewHolder holder, Order order, Topic topic, int position){
		// model error
		if(order == null
				|| topic == null
				|| order.getUser() == null){
			return;
		}

		// PAY：true 前辈，false：学员
		boolean isMentorSide = LeanCloudRepository.getInstance().canHandleOrder(order);

		// States 300, 310 and 320 are not split by side. Any state not listed hides all four
		// controls.
		switch(order.getState()){
			case 0: // 未付款
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.blankPlaceholder.setVisibility(View.VISIBLE);
				holder.thirdButton.setVisibility(View.GONE);

				holder.leftButton.setText(R.string.order_details);
				holder.rightBadgeButton.setText(R.string.goto_pay_order);

				holder.leftButton.setOnClickListener(new OrderDetailClickListener2(this, order, position));
				holder.rightButton.setOnClickListener(new OrderPayClickListener(this, order, position));
				break;

			case 100: // 已付款
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.blankPlaceholder.setVisibility(View.VISIBLE);
				holder.thirdButton.setVisibility(View.GONE);

				holder.leftButton.setText(R.string.order_details);
				holder.rightBadgeButton.setText(R.string.fill_order_info);

				holder.leftButton.setOnClickListener(new OrderRefundClickListener(this, order, position));
				holder.rightButton.setOnClickListener(new OrderReviewClickListener(this, order, position));
				break;

			case 110: // 已付款，待接受邀请
				// On the mentor side only the right control is shown; on the mentee side only the
				// left one, and each side gets its own status string.
				if(isMentorSide){ // 前辈侧
					holder.leftButton.setVisibility(View.GONE);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.blankPlaceholder.setVisibility(View.GONE);
					holder.thirdButton.setVisibility(View.GONE);

					holder.rightBadgeButton.setText(R.string.order_details);
					holder.rightButton.setOnClickListener(new OrderConfirmClickListener(this, order, position));
					holder.statusText.setText(R.string.order_state_mentor_paid_invite);
				}
				else{ // 学员侧
					holder.leftButton.setVisibility(View.VISIBLE);
					holder.rightButton.setVisibility(View.GONE);
					holder.blankPlaceholder.setVisibility(View.GONE);
					holder.thirdButton.setVisibility(View.GONE);

					holder.leftButton.setText(R.string.order_details);
					holder.leftButton.setOnClickListener(new OrderShareClickListener(this, order, position));

					holder.statusText.setText(R.string.order_state_mentee_paid_invite);
				}
				break;

			case 200: // 已付款，面聊进行中
				// Call time is treated as seconds and shown in whole minutes from 60 upward. For
				// example, 125 gives 125/60 = 2 minutes, 119 truncates to 1 minute, and 45 gives
				// 45/60 = 0, so it is shown as 45 seconds.
				if(order.getAlreadyCallDuration() > 0){ // 聊天时长超过0
					if (order.getAlreadyCallDuration() / 60 > 0) {
						holder.amountText.setText(DateFormatter.getString(R.string.call_duration) + order.getAlreadyCallDuration() / 60 + DateFormatter.getString(R.string.minutes));
					} else {
						holder.amountText.setText(DateFormatter.getString(R.string.call_duration) + order.getAlreadyCallDuration() + DateFormatter.getString(R.string.seconds));
					}

					holder.leftButton.setVisibility(View.VISIBLE);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.blankPlaceholder.setVisibility(View.VISIBLE);
					holder.thirdButton.setVisibility(View.GONE);

					holder.leftButton.setText(R.string.order_finish);
					holder.rightBadgeButton.setText(R.string.order_continue);

					holder.leftButton.setOnClickListener(new OrderCancelClickListener2(this, order, position));
				}
				else{ // 聊天时长为0
					// With no call time yet, the left control is hidden. The right label is a
					// countdown to the scheduled time when a clock is set, otherwise the
					// confer_talk_time prompt.
					holder.leftButton.setVisibility(View.GONE);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.blankPlaceholder.setVisibility(View.GONE);
					holder.thirdButton.setVisibility(View.GONE);

					if((order.getClockUser() != null || order.getClockMentor() != null) && order.getAlreadyCallDuration() <= 0){
						holder.rightBadgeButton.setText(getCountdownText(order));
					}
					else{
						holder.rightBadgeButton.setText(R.string.confer_talk_time);
					}
				}
				// Set after the if-else, so the right control gets the same listener whether or
				// not call time exists.
				holder.rightButton.setOnClickListener(new OrderDeleteClickListener(this, order, position));
				break;

			case 210:
				if(isMentorSide){ // 前辈侧
					holder.leftButton.setVisibility(View.GONE);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.blankPlaceholder.setVisibility(View.GONE);
					holder.thirdButton.setVisibility(View.GONE);

					holder.statusText.setText(R.string.order_state_paid_mentor_comment);

					holder.rightBadgeButton.setText(R.string.check_order_chat_details);
					holder.rightButton.setOnClickListener(new OrderActionClickListener(this, order, position));
				}
				else{ // 学员侧
					holder.leftButton.setVisibility(View.VISIBLE);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.blankPlaceholder.setVisibility(View.VISIBLE);
					holder.thirdButton.setVisibility(View.GONE);

					holder.statusText.setText(R.string.order_state_paid_comment);

					holder.leftButton.setText(R.string.check_order_chat_details);
					holder.leftButton.setOnClickListener(new OrderAltActionClickListener(this, order, position));

					holder.rightBadgeButton.setText(R.string.goto_comment);
					holder.rightButton.setOnClickListener(new OrderRefreshClickListener(this, order, position));
				}
				// Same minute and second split as state 200, using inline labels for call
				// duration. It applies even at zero, which shows as 0 seconds.
				if (order.getAlreadyCallDuration() / 60 > 0) {
					holder.amountText.setText("通话时长：" + order.getAlreadyCallDuration() / 60 + "分钟");
				} else {
					holder.amountText.setText("通话时长：" + order.getAlreadyCallDuration() + "秒钟");
				}
				break;

			case 300:
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.GONE);
				holder.blankPlaceholder.setVisibility(View.GONE);
				holder.thirdButton.setVisibility(View.GONE);

				holder.leftButton.setText(R.string.order_details);
				holder.leftButton.setOnClickListener(new OrderFlagClickListener(this, order, position));
				break;

			case 310:
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.GONE);
				holder.blankPlaceholder.setVisibility(View.GONE);
				holder.thirdButton.setVisibility(View.GONE);

				holder.leftButton.setText(R.string.order_details);
				holder.leftButton.setOnClickListener(new OrderFlagConfirmClickListener(this, order, position));
				break;

			case 320:
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.GONE);
				holder.blankPlaceholder.setVisibility(View.VISIBLE);
				// State 320 is the only one that shows the third control, next to the left one.
				holder.thirdButton.setVisibility(View.VISIBLE);

				holder.leftButton.setText(R.string.check_chat_records);
				holder.leftButton.setOnClickListener(new OrderRetryClickListener(this, order, position));

				holder.thirdButton.setText(R.string.check_comment);
				holder.thirdButton.setOnClickListener(new OrderCancelClickListener(this, order, position));
				break;

			default:
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
				holder.blankPlaceholder.setVisibility(View.GONE);
				holder.thirdButton.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Measures from now to the clock of the viewer's own side, so a positive range means that time
	 * is still ahead. If that side's clock is null, the range stays 0 and formatDuration returns
	 * the confer_talk_time text, even when the other side's clock is set.
	 */
	private String getCountdownText(Order selectedOrder){
		if(selectedOrder == null)
			return "";

		Date currentTimestamp = new Date();
		long dateRange = 0;
		if(LeanCloudRepository.getInstance().canHandleOrder(selectedOrder)){ // 前辈
			if(selectedOrder.getClockMentor() != null)
				dateRange = selectedOrder.getClockMentor().getTime() - currentTimestamp.getTime();
		}
		else{ // 学员
			if(selectedOrder.getClockUser() != null)
				dateRange = selectedOrder.getClockUser().getTime() - currentTimestamp.getTime();
		}

		String real = formatDuration(dateRange);

		return real;
	}

	/**
	 * Formats the absolute value in two units picked by size: up to one hour in minutes only, up
	 * to one day in hours and minutes, beyond that in days and hours. For example, 5,400,000 ms
	 * gives 1 hour 30 minutes, exactly 3,600,000 ms gives 60 minutes, and 90,000,000 ms gives 1
	 * day 1 hour.
	 */
	private String formatDuration(long ms){
		String out = "";
		long mills = Math.abs(ms);

		// The int products peak at 86,400,000 for one day, which fits in an int, and the
		// comparisons and divisions then run in long arithmetic against mills.
		if(mills <= 1000*60*60){
			out = mills/(1000*60)+DateFormatter.getString(R.string.minutes);
		}
		else if(mills > 1000*60*60 && mills <= 1000*60*60*24){
			out = mills/(1000*60*60) + DateFormatter.getString(R.string.hours) + (mills%(1000*60*60))/(1000*60) + DateFormatter.getString(R.string.minutes);
		}
		else{
			out = mills/(1000*60*60*24) + DateFormatter.getString(R.string.days) + (mills%(1000*60*60*24))/(1000*60*60) + DateFormatter.getString(R.string.hours);
		}

		// The sign picks the prefix: past the time when negative, time remaining when positive.
		// Zero returns only the confer_talk_time text and drops the formatted value.
		return ms < 0 ? DateFormatter.getString(R.string.over_the_order_time) + out : ms > 0 ? DateFormatter.getString(R.string.distance_to_order_time) + out : DateFormatter.getString(R.string.confer_talk_time);
	}

	/**
	 * Marks the order in PushOrderManager and refreshes its row before asking. Names are read in
	 * separate try blocks so one missing chain does not blank the other. Because duration is read
	 * after the mentor's nickname, a missing mentor leaves duration at 0 in the message.
	 */
	void showEndCallDialog(Order order, int position){
		PushOrderManager.getInstance().addOrder(order);
		notifyItemChanged(position);

		String mentorName = "";
		String menteName = "";
		int duration = 0;
		try{
			mentorName = order.getTopic().getMentor().getNickname();
			duration = order.getDuration();
		}catch (Exception e){
			e.printStackTrace();
		}
		try{
			menteName = order.getUser().getString("nickname");
		}catch (Exception e){
			e.printStackTrace();
		}
		String text = "";
		// The mentor side is told the mentee's name, the mentee side the mentor's; the duration is
		// shown as minutes.
		if(LeanCloudRepository.getInstance().canHandleOrder(order)){
			text = "你与" + menteName + "学员的通话时长还不到"+duration+"分钟，确定提前结束？";
		}
		else{
			text = "你与" + mentorName + "前辈的通话时长还不到"+duration+"分钟，确定提前结束？";
		}

		// The positive button carries the 取消 (cancel) label in the primary colour and the negative
		// button the 确认 (confirm) label in grey. Both go to OrderConfirmDialogCallback with this
		// adapter, the order and the position.
		new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
				.title((CharSequence) "结束语音通话")
				.content(text)
				.positiveText("取消")
				.negativeText("确认")
				.negativeColor(context.getResources().getColor(R.color.grey))
				.positiveColor(context.getResources().getColor(R.color.primary))
				.callback(new OrderConfirmDialogCallback(this, order, position))
				.show();
	}

	/**
	 * Shared by the pay, pay-success, mentee-ready, progress-comment and finish-comment pages: the
	 * order object goes into DataCache under its objectId, and only that id travels in the "order"
	 * extra.
	 */
	void openPayPage(Order order, int position){
		PushOrderManager.getInstance().addOrder(order);
		notifyItemChanged(position);

		Intent i = new Intent(context, OrderPayActivity_.class);
		DataCache.getInstance().put(order.getObjectId(), order);
		i.putExtra("order", order.getObjectId());
		context.startActivity(i);
	}

	void openPaySuccessPage(Order order, int position){
		PushOrderManager.getInstance().addOrder(order);
		notifyItemChanged(position);

		Intent i = new Intent(context, OrderPaySuccessActivity_.class);
		DataCache.getInstance().put(order.getObjectId(), order);
		i.putExtra("order", order.getObjectId());
		context.startActivity(i);
	}

	/**
	 * Unlike the DataCache pages, this passes order.toString() in the "order" extra. setClass
	 * names the same target the constructor already set.
	 */
	void openMentorReadyPage(Order order, int position){
		PushOrderManager.getInstance().addOrder(order);
		notifyItemChanged(position);

		Intent i = new Intent(context, OrderReadyMentorActivity_.class);
		i.putExtra("order", order.toString());
		i.setClass(context, OrderReadyMentorActivity_.class);
		context.startActivity(i);
	}

	/**
	 * hideCancelBtn is passed through unchanged as an extra for the mentee-ready page.
	 */
	void openMenteeReadyPage(Order order, int position, boolean hideCancelBtn){
		PushOrderManager.getInstance().addOrder(order);
		notifyItemChanged(position);

		Intent i = new Intent(context, OrderReadyMenteeActivity_.class);
		DataCache.getInstance().put(order.getObjectId(), order);
		i.putExtra("order", order.getObjectId());
		i.putExtra("hideCancelBtn", hideCancelBtn);
		context.startActivity(i);
	}

	/**
	 * Only the mentee side opens the progress comment page; the mentor side returns before the
	 * order is marked or its row refreshed.
	 */
	void openProgressCommentPage(Order order, int position){
		if(order != null){
			boolean isMentorSide = LeanCloudRepository.getInstance().canHandleOrder(order);
			if(isMentorSide)
				return;

			PushOrderManager.getInstance().addOrder(order);
			notifyItemChanged(position);

			Intent i = new Intent(context, OrderProgressCommentActivity_.class);
			DataCache.getInstance().put(order.getObjectId(), order);
			i.putExtra("order", order.getObjectId());
			context.startActivity(i);

		}
	}

	void openFinishCommentPage(Order order, int position){
		PushOrderManager.getInstance().addOrder(order);
		notifyItemChanged(position);

		Intent i = new Intent(context, OrderFinishCommentActivity_.class);
		DataCache.getInstance().put(order.getObjectId(), order);
		i.putExtra("order", order.getObjectId());
		context.startActivity(i);
	}

	/**
	 * The mentor side opens the same page as openMentorReadyPage with isShowBottom false. The
	 * mentee side opens the topic page through DataCache keyed by the topic's id, with the header
	 * shown and the order button hidden. The order is marked after the start call, even when a
	 * missing topic means nothing opens, and no row refresh follows.
	 */
	void openOrderDetail(Order order){
		if(order != null){
			if(LeanCloudRepository.getInstance().canHandleOrder(order)){
				Intent i = new Intent(context, OrderReadyMentorActivity_.class);
				i.putExtra("order", order.toString());
				i.putExtra("isShowBottom", false);
				i.setClass(context, OrderReadyMentorActivity_.class);
				context.startActivity(i);
			}
			else{
				if(order.getTopic() != null){
					Intent i = new Intent(context, TopicActivity_.class);
					DataCache.getInstance().put(order.getTopic().getObjectId(), order.getTopic());
					i.putExtra("topic", order.getTopic().getObjectId());
					i.putExtra("showHeader", true);
					i.putExtra("hideOrderBtn", true);
					context.startActivity(i);
				}
			}

			PushOrderManager.getInstance().addOrder(order);
		}
	}

	void startChat(Order order, final int position){
		if(order != null){
			String chatTitle = "";

			boolean isMentorSide = LeanCloudRepository.getInstance().canHandleOrder(order);
			if(isMentorSide){
				// On the mentor side the counterpart is the order's user, whose phone number and
				// nickname are read without a null check here.
				chatPhoneNumber = order.getUser().getMobilePhoneNumber();
				chatTitle = (String)order.getUser().get("nickname");
			}
			else{
				if(order.getTopic() != null
						&& order.getTopic().getMentor() != null
						&& order.getTopic().getMentor().getUser() != null){
					chatPhoneNumber = order.getTopic().getMentor().getUser().getMobilePhoneNumber();
				}
				else{
					chatPhoneNumber = null;
					DateFormatter.showToast(DateFormatter.getString(R.string.load_topic_error));
				}
				if(order.getTopic() != null
						&& order.getTopic().getMentor() != null)
					chatTitle = order.getTopic().getMentor().getNickname();
			}

			// chatPhoneNumber is a field, not a local. When the mentee-side lookup fails, it is
			// cleared so this check skips the chat.
			if(chatPhoneNumber != null){
				// 开始聊天
				ChatManager.getInstance().findOrCreateSingleConversation(chatPhoneNumber, new ChatStartCallback(this, order, position, chatTitle));
			}
		}
	}

	/**
	 * Inner, non-static task, so it can call the adapter's methods and refreshListener. Run it
	 * with params order, new state as an Integer and position as an Integer. doInBackground does
	 * the state update off the main thread and returns its Boolean result for onPostExecute on the
	 * main thread.
	 */
	public class FinishOrderTask extends AsyncTask{
		private Order order;
		private int position;

		@Override
		protected Object doInBackground(Object... params) {
			order = (Order)params[0];
			// Casting the params to int unboxes them, so anything other than an Integer at index 1
			// or 2 throws ClassCastException.
			position = (int)params[2];
			return LeanCloudRepository.getInstance().updateOrderState(order, (int)params[1]);
		}

		@Override
		protected void onPostExecute(Object result) {
			if((boolean)result){
				DateFormatter.showToast("结束成功");
				PendingStateManager.getInstance().addId(1);
				// Opens the comment page only for the mentee; for the mentor side
				// openProgressCommentPage returns at once.
				openProgressCommentPage(order, position);
				try {
					// Inside a try so a failure here still lets the push and the refresh below
					// run.
					PushOrderManager.getInstance().clearOrderCount(order.getObjectId());
					PushOrderManager.getInstance().addOrder(order);
				}catch (Exception e){
					e.printStackTrace();
				}
				// The push reports state 210 whatever state was passed in params[1].
				sendEndPush(order, 210);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
			else{
				DateFormatter.showToast("结束失败");
			}
		}

		/**
		 * Notifies the other party: a mentor-side finish addresses the order's user, a mentee-side
		 * finish the topic mentor's user. If reading the names throws, a generic alert replaces
		 * the text, and userId stays null when the failure came before it was assigned. The title
		 * 话题结束 means the topic has ended; the last pushMessage argument is one day in
		 * milliseconds.
		 */
		public void sendEndPush(Order order, int state){
			if(order != null){
				PushMessage message = new PushMessage();
				message.setType("order");
				message.setOrderId(order.getObjectId());
				message.setState(state);
				message.setTitle("话题结束");
				// 文案处理
				String alert = null;
				String userId = null;
				if(LeanCloudRepository.getInstance().canHandleOrder(order)){ // 前辈处理
					try{
						alert = order.getTopic().getMentor().get("nickname") + "前辈结束了《"+order.getTopic().getTitle() + "》话题。";
						userId = order.getUser().getObjectId();
					}catch (Exception e){
						alert = "前辈结束了话题";
						e.printStackTrace();
					}
				}
				else{ // 学员处理
					try{
						alert = order.getUser().get("nickname") + "学员结束了《"+order.getTopic().getTitle()+"》话题。";
						userId = order.getTopic().getMentor().getUser().getObjectId();
					}catch (Exception e){
						alert = "学员结束了话题";
						e.printStackTrace();
					}
				}
				message.setAlert(alert);
				message.setJump(2);
				LeanCloudRepository.getInstance().pushMessage(message, userId, 1000*60*60*24);
			}
		}
	}

	@Override
	public OrderViewHolder onCreateViewHolder(ViewGroup parent) {
		return createOrderViewHolder(parent);
	}

	@Override
	public OrderViewHolder getViewHolder(View view) {
		return wrapOrderViewHolder(view);
	}

	@Override
	public void onBindViewHolder(OrderViewHolder holder, int position) {
		bindOrder(holder, position);
	}

	/**
	 * header viewHolder
	 */
	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_recyclerview_header, parent, false);
		// Uses the package-level OrderViewHolder class, built with this adapter and the view, not
		// the nested holder used for rows.
		RecyclerView.ViewHolder vh = new com.dalvoto.hiqianbei.adapter.OrderViewHolder(this, v);
		return vh;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		TextView txtGroup = (TextView) holder.itemView.findViewById(R.id.textTitle);
		String title = getHeaderTitle(position);
		if(title != null)
			txtGroup.setText(title);
	}

	/**
	 * Builds the header label as the state name followed by its count in full-width parentheses;
	 * for example, three unpaid orders give the unpaid label plus （3）. State 110 reads count key
	 * 111 or 110 by side. States 300 and above fall to the default and get an empty title.
	 */
	private String getHeaderTitle(int position){
		String title = "";
		Order order = getOrder(position);
		if(position <= orders.size() && position > 0){
			order = orders.get(position);
		}

		if(order != null){
			switch(order.getState()){
				case 0:				// 下单待付款
					title = DateFormatter.getString(R.string.order_state_unpay) + "（" + getStateCount(0)+"）";
					break;
				case 100:				// 已付款
					title = DateFormatter.getString(R.string.order_state_paid) + "（" + getStateCount(100)+"）";
					break;
				case 110:			// 已付款，待接受邀请
					// PAY：true 前辈，false：学员
					if(LeanCloudRepository.getInstance().canHandleOrder(orders.get(position)))
						title = DateFormatter.getString(R.string.order_state_mentor_paid_invite) + "（" + getStateCount(111)+"）";
					else
						title = DateFormatter.getString(R.string.order_state_mentee_paid_invite) + "（" + getStateCount(110)+"）";
					break;
				case 200:			// 进行面聊
					title = DateFormatter.getString(R.string.order_state_paid_chat) + "（" + getStateCount(200)+"）";
					break;
				case 210:		// 待填写点评
					title = DateFormatter.getString(R.string.order_state_paid_comment) + "（" + getStateCount(210)+"）";
					break;
				default:
					title = "";
					break;
			}
		}

		return title;
	}

	/**
	 * Adds one to the order's group in stateCounts; for example, a mentor-side order in state 110
	 * moves key 111 from 0 to 1. It then passes that position's header title, reflecting the
	 * counts so far, to StateCountListener.
	 */
	void countOrderState(Order order, int position){
		int state = order.getState();
		// PAY：true 前辈，false：学员
		boolean isMentorSide = LeanCloudRepository.getInstance().canHandleOrder(order);

		if(state == 110){
			if(isMentorSide){
				int number = getStateCount(111);
				stateCounts.put(111, number + 1);
			}
			else{
				int number = getStateCount(110);
				stateCounts.put(110, number + 1);
			}
		}
		else{
			int number = getStateCount(state);
			stateCounts.put(state, number + 1);
		}

		if(stateCountListener != null)
			stateCountListener.onStateCountChanged(position, getHeaderTitle(position));
	}

	/**
	 * Returns 0 for a state with no entry yet, so callers can add one without a null check.
	 */
	private int getStateCount(int state){
		if(stateCounts.get(state) != null){
			return stateCounts.get(state);
		}
		return 0;
	}

	/**
	 * Needed before reloading, because addOrders counts every order in the list again, including
	 * those already counted.
	 */
	public void clearStateCounts(){
		stateCounts.clear();
	}

	/**
	 * Appends the orders, then recounts the whole list from index 0, calling the listener once per
	 * order. Calling it twice without clearStateCounts counts the earlier orders twice. A null
	 * list is ignored, and no notify call is made here.
	 */
	public void addOrders(List<Order> orders){
		if(orders != null){
			this.orders.addAll(orders);

			for(int i = 0; i < this.orders.size(); i++){
				countOrderState(this.orders.get(i), i);
			}
		}
	}

	/**
	 * Removes only the first order with a matching id and redraws the whole list; stateCounts is
	 * not reduced.
	 */
	public void removeOrder(String orderId){
		if(orders != null){
			for(int i=0, len=orders.size(); i<len; i++){
				if(orders.get(i).getObjectId().equals(orderId)){
					orders.remove(i);
					notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * Empties the list without notifying the view and leaves stateCounts as it was.
	 */
	public void clearOrders(){
		if(orders != null)
			orders.clear();
	}

	/**
	 * Returns null for an empty list or any position at or past the end, which lets bindOrder skip
	 * such rows.
	 */
	private Order getOrder(int position){
		if(orders != null && orders.size() > 0 && orders.size() > position){
			return orders.get(position);
		}
		else{
			return null;
		}
	}

	/**
	 * Returns -1 for a null id or when no order has that objectId.
	 */
	public int getOrderPosition(String orderId){
		if(orderId == null)
			return -1;

		Iterator<Order> iterator = orders.iterator();
		while(iterator.hasNext()){
			Order order = iterator.next();
			if(order.getObjectId().equals(orderId))
				return orders.indexOf(order);
		}
		return -1;
	}

	/**
	 * Uses the same keys as stateCounts, so each header group lines up with its count. For
	 * example, a state 110 order on the mentor side returns 111 and on the mentee side 110.
	 */
	@Override
	public long generateHeaderId(int position) {
		// 学员侧：110  前辈侧：111
		if(orders.get(position).getState() == 110){
			if(LeanCloudRepository.getInstance().canHandleOrder(orders.get(position)))
				return 111;
			else
				return 110;
		}
		else
			return orders.get(position).getState();
	}

	@Override
	public int getAdapterItemCount() {
		return orders.size();
	}

	public class OrderViewHolder extends UltimateRecyclerviewViewHolder{
		public TextView statusText;
		public TextView timeText;
		public SimpleDraweeView avatarImage;
		public TextView topicText;
		public TextView amountText;
		public TextView mentorNameText;
		public LinearLayout contentLayout;

		public TextView leftButton;
		public LinearLayout rightButton;
		public BGABadgeTextView rightBadgeButton;
		public TextView thirdButton;

		public TextView unreadMessageText;
		public BubbleTextView unreadStateBubble;

		public View blankPlaceholder;

		/**
		 * Child views are resolved only when isTab is true; otherwise every field stays null.
		 */
		public OrderViewHolder(View itemView, boolean isTab) {
			super(itemView);
			if(isTab) {
				statusText = (TextView) itemView.findViewById(R.id.textStatus);
				timeText = (TextView) itemView.findViewById(R.id.textTime);
				avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
				topicText = (TextView) itemView.findViewById(R.id.textTopic);
				amountText = (TextView) itemView.findViewById(R.id.textAmount);
				mentorNameText = (TextView) itemView.findViewById(R.id.textMentorName);
				contentLayout = (LinearLayout) itemView.findViewById(R.id.layoutContent);

				leftButton = (TextView) itemView.findViewById(R.id.btnLeft);
				rightButton = (LinearLayout) itemView.findViewById(R.id.btnRight);
				rightBadgeButton = (BGABadgeTextView)itemView.findViewById(R.id.textBtnRight);
				thirdButton = (TextView) itemView.findViewById(R.id.btnThird);

				unreadMessageText = (TextView) itemView.findViewById(R.id.textUnreadMessage);
				unreadStateBubble = (BubbleTextView) itemView.findViewById(R.id.textUnreadState);

				blankPlaceholder = itemView.findViewById(R.id.blankPlaceHolder);
			}
		}
	}

	/**
	 * The second argument receives the header title from getHeaderTitle, not a state number.
	 */
	public interface StateCountListener{
		void onStateCountChanged(int position, String state);
	}
	/**
	 * Called only after FinishOrderTask reports a successful state update.
	 */
	public interface RefreshListener{
		void onRefresh();
	}
}
