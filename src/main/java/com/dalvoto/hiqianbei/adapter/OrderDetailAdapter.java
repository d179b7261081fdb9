/*
 * Shows one order ask as a sectioned list. A header row shows the asker's name, avatar, school and
 * major. Three body rows show the intro, the question and the free time. An optional footer row
 * holds accept and reject buttons. The order passed at construction supplies the name and avatar,
 * while setAsk later supplies the Mentee and ask text to the header and body binders and refreshes
 * them. Positions map to view types by fixed ranges, and per-position section headers title the
 * three body rows. Button taps reach the OnAcceptRejectListener set on the adapter through
 * AcceptClickListener and RejectClickListener.
 */
package com.dalvoto.hiqianbei.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentee;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.OrderAsk;

public class OrderDetailAdapter extends UltimateDifferentViewTypeAdapter {

    private OrderHeaderBinder headerBinder;
	private OrderBodyBinder bodyBinder;
	private Order order;
	/**
	 * Fixed at construction. It decides both whether a footer binder is registered and whether the
	 * row count includes a footer row.
	 */
	private boolean showFooter = true;
	/**
	 * Package-private; the accept and reject click listeners read it at tap time, so it may be set
	 * after the rows are bound.
	 */
	OnAcceptRejectListener listener;

	/**
	 * A null ask is ignored. Otherwise the header binder gets the ask's mentee and the body binder
	 * gets the ask, and each is notified to rebind.
	 */
	public void setAsk(OrderAsk ask) {
		if (ask != null) {
			if(headerBinder != null) {
                Mentee mentee = ask.getMentee() != null ? ask.getMentee() : null;
				headerBinder.setMentee(mentee);
				headerBinder.notifyDataSetChanged();

			}
			if (bodyBinder != null) {
				bodyBinder.setAsk(ask);
				bodyBinder.notifyDataSetChanged();
			}
		}
	}

	public void setListener(OnAcceptRejectListener listener) {
		this.listener = listener;
	}

	/**
	 * The header and body binders are kept in fields because getAdapterItemCount and setAsk use
	 * them. The footer binder is registered only when showFooter is true.
	 */
	public OrderDetailAdapter(Order order, boolean showFooter) {
		super();
		this.order = order;
		this.showFooter = showFooter;
        headerBinder = new OrderHeaderBinder(this);
		bodyBinder = new OrderBodyBinder(this);
		putBinder(OrderViewType.HEADER, headerBinder);
        putBinder(OrderViewType.BODY, bodyBinder);
		if (showFooter) {
			putBinder(OrderViewType.FOOTER, new OrderFooterBinder(this));
		}

	}

	private enum OrderViewType {
		HEADER, BODY, FOOTER
	}

	@Override
	public Enum getEnumFromPosition(int position) {
		// Position 0 maps to HEADER, 1 to 3 map to BODY, and 4 or more map to FOOTER; for example,
		// position 2 is BODY. This relies on the body binder having exactly three rows.
		return position == 0 ? OrderViewType.HEADER : position < 4 ? OrderViewType.BODY : OrderViewType.FOOTER;
	}

	@Override
	public Enum getEnumFromOrdinal(int position) {
		return OrderViewType.values()[position];
	}

	@Override
	public int getAdapterItemCount() {
		// 1 + 3 + 1 = 5 rows with the footer, 4 without, so position 4 exists only when the footer
		// is shown.
		return headerBinder.getItemCount() + bodyBinder.getItemCount() + (showFooter ? 1 : 0);
	}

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
		UltimateRecyclerviewViewHolder vh = new UltimateRecyclerviewViewHolder(v);
		return vh;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder, int headerPosition) {
		// Headers 1 to 3 sit above the three body rows and get the intro, question and free-time
		// titles. Header 0 above the asker row, and header 4 above the footer, have their group
		// layout emptied.
		switch (headerPosition) {
		case 1:
			TextView introName = (TextView) headerViewHolder.itemView.findViewById(R.id.txtGroupName);
			introName.setText("个人介绍");
			break;
		case 2:
			TextView question = (TextView) headerViewHolder.itemView.findViewById(R.id.txtGroupName);
			question.setText("请教的问题");
			break;
		case 3:
			TextView freeTime = (TextView) headerViewHolder.itemView.findViewById(R.id.txtGroupName);
			freeTime.setText("空闲时间");
			break;
		default:
			((LinearLayout) headerViewHolder.itemView.findViewById(R.id.groupLayout)).removeAllViews();
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(View itemView) {
		UltimateRecyclerviewViewHolder vh = new UltimateRecyclerviewViewHolder(itemView);
		return vh;
	}

    public class OrderHeaderBinder extends DataBinder {

        private Mentee mentee;

        public void setMentee(Mentee mentee) {
            this.mentee = mentee;
        }
    	public OrderHeaderBinder(UltimateDifferentViewTypeAdapter adapter) {
    		super(adapter);
    	}

    	@Override
    	public int getItemCount() {
    		return 1;
    	}

    	public OrderHeaderHolder createHolder(ViewGroup parent) {
    		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_ready_mentor_header, parent, false);
    		OrderHeaderHolder vh = new OrderHeaderHolder(v);
    		return vh;
    	}

    	/**
    	 * School and major are set only once a mentee is known. The name is set only when the
    	 * order's user has a non-empty "nickname". The avatar loads as a 50 by 50 thumbnail URL
    	 * only when the user has an "avatar" file. In any other case the view keeps what it
    	 * already shows.
    	 */
    	public void bindHolder(OrderHeaderHolder holder, int position) {
            if(mentee != null) {
                holder.schoolView.setText(mentee.getSchool());
                holder.majorView.setText(mentee.getMajor());
            }
            // The "nickname" value is cast to CharSequence, so a non-text value would throw
            // ClassCastException.
            if(order != null && order.getUser() != null && !TextUtils.isEmpty((CharSequence) order.getUser().get("nickname"))) {
                holder.nameView.setText((CharSequence) order.getUser().get("nickname"));
            }
            if(order != null && order.getUser() != null && order.getUser().getAVFile("avatar") != null) {
                AVFile avFile = order.getUser().getAVFile("avatar");
                holder.avatarView.setImageURI(Uri.parse(avFile.getThumbnailUrl(false, 50, 50)));
            }
        }

    	@Override
    	public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
    		return createHolder(parent);
    	}

    	@Override
    	public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
    		bindHolder((OrderHeaderHolder) holder, position);
    	}

    	class OrderHeaderHolder extends UltimateRecyclerviewViewHolder {
    		public TextView majorView;
    		public TextView schoolView;
    		public SimpleDraweeView avatarView;
            public TextView nameView;

    		public OrderHeaderHolder(View itemView) {
    			super(itemView);
                avatarView = (SimpleDraweeView) itemView
                        .findViewById(R.id.menteeAvatar);
                nameView = (TextView) itemView.findViewById(R.id.textName);
    			schoolView = (TextView) itemView.findViewById(R.id.textSchool);
    			majorView = (TextView) itemView.findViewById(R.id.textMajor);
    		}
    	}
    }

	public class OrderBodyBinder extends DataBinder {
        private OrderAsk ask;
        private Mentee mentee;

        /**
         * The mentee is derived from the ask, so it is null when the ask or its mentee is null.
         */
        public void setAsk(OrderAsk ask) {
            this.ask = ask;
            this.mentee = ask != null && ask.getMentee() != null ? ask.getMentee() : null;
        }
		public OrderBodyBinder(UltimateDifferentViewTypeAdapter adapter) {
			super(adapter);
		}

		@Override
		public int getItemCount() {
			return 3;
		}

		public OrderBodyHolder createHolder(ViewGroup parent) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_ready_mentor_body, parent, false);
			OrderBodyHolder vh = new OrderBodyHolder(v);
			return vh;
		}

		/**
		 * Position 0 shows the mentee's intro, 1 the question and 2 the free-time text. When the
		 * needed source is still null, the row keeps its previous text.
		 */
		public void bindHolder(OrderBodyHolder holder, int position) {
            if(mentee != null) {
                switch (position) {
                    case 0:
                        holder.contentView.setText(mentee.getIntro());
                        break;
                    default:
                }
            }
            if(ask != null) {
                switch (position) {
                    case 1:
                        holder.contentView.setText(ask.getAskDescribe());
                        break;
                    case 2:
                        holder.contentView.setText(ask.getTimeDescribe());
                        break;
                    default:
                }
            }
		}

		@Override
		public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
			return createHolder(parent);
		}

		@Override
		public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
			bindHolder((OrderBodyHolder) holder, position);
		}

		class OrderBodyHolder extends UltimateRecyclerviewViewHolder {
			public TextView contentView;

			public OrderBodyHolder(View itemView) {
				super(itemView);
				contentView = (TextView) itemView.findViewById(R.id.textContent);
			}
		}
	}

	public class OrderFooterBinder extends DataBinder {

		// Enclosing adapter, used by the click listeners of this package
		final OrderDetailAdapter outer = OrderDetailAdapter.this;

		public OrderFooterBinder(UltimateDifferentViewTypeAdapter adapter) {
			super(adapter);
		}

		@Override
		public int getItemCount() {
			return 1;
		}

		public OrderFooterHolder createHolder(ViewGroup parent) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_ready_mentor_footer, parent, false);
			OrderFooterHolder vh = new OrderFooterHolder(v);
			return vh;
		}

		/**
		 * Last holder bound; null before the first bind, so setButtonsEnabled does nothing until
		 * then.
		 */
		private OrderFooterHolder holder;

		/**
		 * New listeners are attached on each bind. They hold this binder and read the adapter's
		 * listener only when tapped.
		 */
		public void bindHolder(OrderFooterHolder holder, int position) {
			this.holder = holder;
			holder.acceptButton.setOnClickListener(new AcceptClickListener(this));
            holder.rejectButton.setOnClickListener(new RejectClickListener(this));
		}

		/**
		 * Enables or disables both buttons together on the bound footer row.
		 */
		public void setButtonsEnabled(boolean enabled) {
			if (holder != null) {
				holder.acceptButton.setEnabled(enabled);
				holder.rejectButton.setEnabled(enabled);
			}
		}

		@Override
		public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
			return createHolder(parent);
		}

		@Override
		public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
			bindHolder((OrderFooterHolder) holder, position);
		}

		class OrderFooterHolder extends UltimateRecyclerviewViewHolder {
			public TextView acceptButton;
			public TextView rejectButton;

			public OrderFooterHolder(View itemView) {
				super(itemView);
				acceptButton = (TextView) itemView.findViewById(R.id.btnAccept);
				rejectButton = (TextView) itemView.findViewById(R.id.btnReject);
			}
		}

	}

	public interface OnAcceptRejectListener {
		void onAccept();

		void onReject();
	}

}
