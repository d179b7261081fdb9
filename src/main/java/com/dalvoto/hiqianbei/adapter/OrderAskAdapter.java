/*
 * Drives a two-row sectioned list for asking about an order: a header row shows three labels, and
 * a form row collects the asker's details and question. The form binder fills its fields from the
 * current user and an optional Mentee. It shows the basic-info section when the nickname is empty,
 * or the Mentee is missing or lacks a school or major. Its submit button validates the form and
 * sends it to the saveOrderAsk cloud function, with SaveOrderCallback handling the result. Adapter
 * setters push data that arrives later (mentee, user avatar) into the form binder. The binder
 * keeps the last bound holder so those setters can update views that already exist. Submit results
 * and avatar taps are reported through the two listener interfaces.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.messaging.OrderListManager;
import com.dalvoto.hiqianbei.messaging.PendingStateManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.messaging.ReminderManager;
import com.dalvoto.hiqianbei.messaging.TimerManager;
import com.dalvoto.hiqianbei.model.lean.Mentee;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.util.DateFormatter;

import java.util.HashMap;
import java.util.Map;

public class OrderAskAdapter extends UltimateDifferentViewTypeAdapter {
	/**
	 * Used by the form binder's logout to cancel reminders and by SaveOrderCallback to show its
	 * failure prompt.
	 */
	Context context;
	/**
	 * The one form binder, kept so the setters below can reach the bound form.
	 */
	private PaySuccessFormBinder formBinder;
	private Mentee mentee;

	/**
	 * Forwards the mentee to the form binder and notifies it, so the form is rebound and
	 * fillAndValidate reruns with the new data.
	 */
	public void setMentee(Mentee mentee) {
		this.mentee = mentee;
		if (formBinder != null) {
			formBinder.setMentee(mentee);
			formBinder.notifyDataSetChanged();
		}
	}

	/**
	 * Package-private because SaveOrderCallback reads it when the cloud call finishes.
	 */
	OnOrderSubmitListener submitListener;

    /**
     * Read by the form binder's refreshAvatar: when this user has an "avatar" file, the avatar row
     * is hidden.
     */
    private AVUser user;

	/**
	 * Builds the form binder first so it can be registered for BODY and kept for the setters.
	 * labels must hold at least three entries, because the header binder reads indices 0 to 2.
	 */
	public OrderAskAdapter(Context context, String[] labels, String orderId) {
		super();
		this.context = context;
		formBinder = new PaySuccessFormBinder(this, orderId);
		putBinder(ViewType.HEAD, new PaySuccessHeaderBinder(this, labels));
		putBinder(ViewType.BODY, formBinder);
	}

	public void setSubmitListener(OnOrderSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

    /**
     * refreshAvatar changes the view only once a holder is bound; before that, the next bind
     * applies the same check through fillAndValidate.
     */
    public void setUser(AVUser user) {
        this.user = user;
        if (formBinder != null) {
            formBinder.refreshAvatar();
        }
    }

    /**
     * Unlike setUser, stores nothing; it only loads avUser's avatar into the bound form's image
     * view.
     */
    public void setFormUser(AVUser avUser) {
        if(formBinder != null) {
            formBinder.setAvatarImage(avUser);
        }
    }

    OnAvatarClickListener avatarClickListener;

    public void setAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

	/**
	 * Position maps straight to ordinal, 0 to HEAD and 1 to BODY. This holds because each binder
	 * has exactly one row; position 2 would throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	public Enum getEnumFromPosition(int position) {
		return ViewType.values()[position];
	}

	@Override
	public Enum getEnumFromOrdinal(int position) {
		return ViewType.values()[position];
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View view) {
		return new UltimateRecyclerviewViewHolder(view);
	}

	/**
	 * One row per view type, two in all, matching the single item in each binder.
	 */
	@Override
	public int getAdapterItemCount() {
		return ViewType.values().length;
	}

	/**
	 * Each position gets its own header id, so every row is preceded by its own section header.
	 */
	@Override
	public long generateHeaderId(int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_header, parent, false);
		MentorHeaderHolder vh = new MentorHeaderHolder(this, v);
		return vh;
	}

	/**
	 * Header 0 sits above the labels row, and its group layout is emptied so it shows nothing.
	 * Every other header, in practice only the one above the form, gets the fixed title text.
	 */
	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder, int headerPosition) {
		if (headerPosition == 0) {
			((LinearLayout) headerViewHolder.itemView.findViewById(R.id.groupLayout)).removeAllViews();
		} else {
			TextView txtGroupName = (TextView) headerViewHolder.itemView.findViewById(R.id.txtGroupName);
			txtGroupName.setText("完善个人信息");
		}
	}

	/**
	 * Declaration order matters: ordinals double as list positions in getEnumFromPosition.
	 */
	private enum ViewType {
		HEAD, BODY
	}

	public class PaySuccessHeaderBinder extends DataBinder {
		private String[] labels;

		public PaySuccessHeaderBinder(UltimateDifferentViewTypeAdapter adapter, String[] labels) {
			super(adapter);
			this.labels = labels;
		}

		@Override
		public int getItemCount() {
			return 1;
		}

		public PaySuccessHeaderHolder createHolder(ViewGroup parent) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_pay_success_header, parent, false);
			PaySuccessHeaderHolder vh = new PaySuccessHeaderHolder(v);
			return vh;
		}

		/**
		 * Reads labels[0], labels[1] and labels[2] into the topic, amount and mentor views; a
		 * shorter array throws here.
		 */
		public void bindHolder(PaySuccessHeaderHolder holder, int position) {
			holder.topicView.setText(labels[0]);
			holder.amountView.setText(labels[1]);
			holder.mentorView.setText(labels[2]);
		}

		class PaySuccessHeaderHolder extends UltimateRecyclerviewViewHolder {

			public TextView topicView;
			public TextView amountView;
			public TextView mentorView;

            public PaySuccessHeaderHolder(View itemView) {
				super(itemView);
				topicView = (TextView) itemView.findViewById(R.id.textTopic);
				amountView = (TextView) itemView.findViewById(R.id.textAmount);
				mentorView = (TextView) itemView.findViewById(R.id.textMentor);
			}
		}

		@Override
		public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
			return createHolder(parent);
		}

		@Override
		public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
			bindHolder((PaySuccessHeaderHolder) holder, position);
		}

	}

	public class PaySuccessFormBinder extends DataBinder {

		private static final int FORM_ID = 10001;

		// Enclosing adapter, used by the listeners and callbacks of this package
		final OrderAskAdapter outer = OrderAskAdapter.this;

		private String orderId;

		private Mentee mentee;

		/**
		 * Last holder bound. It is null until the first bind, so refreshAvatar and setAvatarImage
		 * do nothing before the form row is shown.
		 */
		private PaySuccessFormHolder holder;

		public void setMentee(Mentee mentee) {
			this.mentee = mentee;
		}

		public PaySuccessFormBinder(UltimateDifferentViewTypeAdapter adapter, String orderId) {
			super(adapter);
			this.orderId = orderId;
		}

		@Override
		public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
			return createHolder(parent);
		}

		@Override
		public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
			bindHolder((PaySuccessFormHolder) holder, position);
		}

		@Override
		public int getItemCount() {
			return 1;
		}

		public PaySuccessFormHolder createHolder(ViewGroup parent) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_pay_success_body, parent, false);
			PaySuccessFormHolder vh = new PaySuccessFormHolder(v);
			return vh;
		}

		/**
		 * A new SubmitClickListener is attached on every bind, capturing needCheck as computed
		 * now. A rebind after setMentee therefore replaces the flag the submit uses.
		 */
		public void bindHolder(PaySuccessFormHolder holder, int position) {
			this.holder = holder;
			boolean needCheck = fillAndValidate(holder);
			holder.submitButton.setOnClickListener(new SubmitClickListener(this, holder, needCheck));
		}

		// Fills the form and returns whether the basic info still has to be entered
		private boolean fillAndValidate(PaySuccessFormHolder holder) {
			if (mentee != null) {
				holder.schoolEdit.setText(mentee.getSchool());
				holder.majorEdit.setText(mentee.getMajor());
				holder.introEdit.setText(mentee.getIntro());
			}

			// The name field is always overwritten with the current nickname, even when that is
			// empty.
			holder.nameEdit.setText(User.getInstance().getNickname());

			// needCheck becomes true when the nickname is empty, the mentee is null, or the
			// mentee's school or major is empty. The intro is not part of the check. Example: a
			// mentee with a school but an empty major gives true, so the basic-info section is
			// shown.
			boolean needCheck = false;

			if (TextUtils.isEmpty(User.getInstance().getNickname())) {
				needCheck = true;
			}

			if (mentee == null) {
				needCheck = true;
			}

			if (mentee != null && (TextUtils.isEmpty(mentee.getSchool()) || TextUtils.isEmpty(mentee.getMajor()))) {
				needCheck = true;
			}

			if (needCheck) {
				holder.basicInfoLayout.setVisibility(View.VISIBLE);
			} else {
				holder.basicInfoLayout.setVisibility(View.GONE);
			}

            // The avatar listener is reattached on each bind, and refreshAvatar runs after the
            // holder field was set in bindHolder, so it updates this holder.
            holder.avatarLayout.setOnClickListener(new AvatarClickListener(this));
            refreshAvatar();
			return needCheck;
		}

        /**
         * Shows the avatar row unless the adapter's user has an "avatar" file; a null user also
         * shows it. Without a bound holder, nothing changes.
         */
        public void refreshAvatar() {
            if (user != null && user.getAVFile("avatar") != null) {
                if (holder != null) {
                    holder.avatarLayout.setVisibility(View.GONE);
                }
            } else {
                if (holder != null) {
                    holder.avatarLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Any exception while reading the avatar URL is printed and leaves the image unchanged. An
         * example is a user with no "avatar" file, where getAVFile yields null.
         */
        public void setAvatarImage(AVUser avUser) {
            if (holder != null && avUser != null) {
                try {
                    Uri uri = Uri.parse(avUser.getAVFile("avatar").getUrl());
                    holder.avatarImage.setImageURI(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

		class PaySuccessFormHolder extends UltimateRecyclerviewViewHolder {
			public EditText nameEdit;
			public EditText schoolEdit;
			public EditText majorEdit;
			public EditText introEdit;
			public EditText questionEdit;
			public EditText timeEdit;
			public CheckBox flexibleTimeCheck;
			public TextView submitButton;
			public LinearLayout basicInfoLayout;
            public LinearLayout avatarLayout;
            public SimpleDraweeView avatarImage;

			public PaySuccessFormHolder(View itemView) {
				super(itemView);
				nameEdit = (EditText) itemView.findViewById(R.id.editTextName);
				schoolEdit = (EditText) itemView.findViewById(R.id.editTextSchool);
				majorEdit = (EditText) itemView.findViewById(R.id.editTextMajor);
				introEdit = (EditText) itemView.findViewById(R.id.editTextIntro);
				questionEdit = (EditText) itemView.findViewById(R.id.editTextQuestion);
				timeEdit = (EditText) itemView.findViewById(R.id.editTextTime);
				flexibleTimeCheck = (CheckBox) itemView.findViewById(R.id.checkBoxFlexibleTime);
				submitButton = (TextView) itemView.findViewById(R.id.btnSubmit);
				basicInfoLayout = (LinearLayout) itemView.findViewById(R.id.layoutBasicInfo);
                avatarLayout = (LinearLayout) itemView.findViewById(R.id.layoutAvatar);
                avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.imageUserAvatar);
			}
		}

		/**
		 * Nothing is sent unless validateForm passes. The submit button is then made unclickable
		 * so repeated taps don't start a second call.
		 */
		void submitOrder(PaySuccessFormHolder holder, boolean needCheck) {
			if (validateForm(holder)) {
				holder.submitButton.setClickable(false);

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("user", AVUser.getCurrentUser().getObjectId());
				// The stored mentee id is sent only when a mentee exists and the basic info was
				// not required at bind time. Otherwise the typed school and major are sent with an
				// empty grade. Example: needCheck true with a non-null mentee sends school and
				// major, not the mentee id.
				if(mentee != null && !needCheck) {
					params.put("mentee", mentee.getObjectId());
				} else {
					params.put("school", holder.schoolEdit.getText().toString());
					params.put("major", holder.majorEdit.getText().toString());
					params.put("grade", "");
				}

				params.put("intro", holder.introEdit.getText().toString());
				params.put("order", orderId);
				params.put("askDescribe", holder.questionEdit.getText().toString());
				params.put("timeDescribe", holder.timeEdit.getText().toString());
				params.put("isTimeAdjust", holder.flexibleTimeCheck.isChecked());
				params.put("release", true);
				// The result arrives in SaveOrderCallback, which gets this binder and the same
				// holder so it can read the typed name.
				AVCloud.callFunctionInBackground("saveOrderAsk", params, new SaveOrderCallback(this, holder));

			}
		}

        /**
         * Called by SaveOrderCallback when the save fails. It logs out of the cloud account and
         * the IM session, releases the messaging singletons and cancels reminders using the
         * adapter's context.
         */
        final void logout() {
            AVUser.logOut();
            IMLoginManager.getInstance().logout();
            PendingStateManager.getInstance().release();
            PushOrderManager.getInstance().release();
            TimerManager.getInstance().release();
            ReminderManager.getInstance().cancelAll(context);
            OrderListManager.getInstance().release();
        }

        /**
         * Checks run in order and stop at the first failure, which shows one message and returns
         * false. The intro needs at least 20 characters: 19 shows the length message. Name, school
         * and major are checked even when the basic-info section is hidden.
         */
        private boolean validateForm(PaySuccessFormHolder holder) {
            if (TextUtils.isEmpty(holder.nameEdit.getText())) {
				DateFormatter.showMessage("姓名不能为空");
			} else if (TextUtils.isEmpty(holder.schoolEdit.getText())) {
				DateFormatter.showMessage("学校不能为空");
			} else if (TextUtils.isEmpty(holder.majorEdit.getText())) {
				DateFormatter.showMessage("专业不能为空");
			} else if (TextUtils.isEmpty(holder.introEdit.getText())) {
				DateFormatter.showMessage("自我介绍不能为空");
			} else if (holder.introEdit.getText().length() < 20) {
				DateFormatter.showMessage("自我介绍不少于20个字");
			} else if (TextUtils.isEmpty(holder.questionEdit.getText())) {
				DateFormatter.showMessage("问题不能为空");
			} else {
				return true;
			}
			return false;
		}
	}

	/**
	 * onSubmitSuccess receives the text of the form's name field.
	 */
	public interface OnOrderSubmitListener {
		void onSubmitFailed();
		void onSubmitSuccess(String name);
	}

    public interface OnAvatarClickListener {
        void onAvatarClick();
    }

}
