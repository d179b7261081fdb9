package com.dalvoto.hiqianbei.ui.activity.third;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;

/**
 * Wraps OrderProgressCommentActivity. Dialog, message, reload and slide-in calls are posted to the
 * main thread, and submitComment is handed to a task object.
 */
public final class OrderProgressCommentActivity_ extends OrderProgressCommentActivity
  implements org.a.b.g.a_2, org.a.b.g.b_2
{
  private final org.a.b.g.c_2 viewNotifier = new org.a.b.g.c_2();
  /**
   * This handler is bound to the main looper, so the posts below run on the UI thread, always
   * after the calling method returns.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  // Used by the background task class to run the superclass implementation
  static void runSuperSubmitComment(OrderProgressCommentActivity_ activity)
  {
    activity.superSubmitComment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The returned value is handed back to c_2.a right after super.onCreate, so the exchange spans
    // only the superclass's onCreate.
    org.a.b.g.c_2 localAnnotationHelper = org.a.b.g.c_2.a(this.viewNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.a.b.g.c_2.a(localAnnotationHelper);
    // This is set after super.onCreate, so the view fields are still null during the superclass
    // onCreate.
    setContentView(R.layout.activity_order_progress_comment);
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    org.a.b.g.c_2.a((org.a.b.g.b_2) this);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // This runs after super.setContentView so the layout exists before viewNotifier receives this
    // activity, in all three overloads.
    this.viewNotifier.a((org.a.b.g.a_2) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.a((org.a.b.g.a_2) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.a((org.a.b.g.a_2) this);
  }

  public static OrderProgressCommentIntentBuilder intentFor(Context context)
  {
    return new OrderProgressCommentIntentBuilder(context);
  }

  public static OrderProgressCommentIntentBuilder intentFor(Fragment supportFragment)
  {
    return new OrderProgressCommentIntentBuilder(supportFragment);
  }

  public static OrderProgressCommentIntentBuilder intentFor(android.support.v4.c.ae supportFragment)
  {
    return new OrderProgressCommentIntentBuilder(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below 5 from d_2.a(), a non-repeated back key (code 4) calls onBackPressed here before
    // super.onKeyDown also runs.
    if (org.a.b.d_2.a() < 5)
      if ((keyCode == 4) && (event.getRepeatCount() == 0))
        onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void a(org.a.b.g.a_2 view_finder)
  {
    this.topicTitleView = ((TextView)view_finder.findViewById(R.id.textTopic));
    this.commentInput = ((EditText)view_finder.findViewById(R.id.editCommentContent));
    this.mentorNameView = ((TextView)view_finder.findViewById(R.id.textMentor));
    this.toolbar = ((Toolbar)view_finder.findViewById(R.id.toolbar));
    this.submitButton = ((TextView)view_finder.findViewById(R.id.btnComment));
    this.anonymousCheckBox = ((CheckBox)view_finder.findViewById(R.id.isAnonymous));
    this.mentorAvatar = ((SimpleDraweeView)view_finder.findViewById(R.id.menteeAvatar));
    this.durationView = ((TextView)view_finder.findViewById(R.id.textDuration));
    // The click listener is attached only when btnComment exists in the layout; without it,
    // nothing triggers submitComment from this screen.
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new OrderProgressCommentClickListener(this));
    }
    // This runs last so that setupViews sees every field bound above.
    super.setupViews();
  }

  @Override
  public void delayViewSlideInUp(View view)
  {
    final View mView = view;
    // The superclass call runs 500 ms after this method is called.
    this.handler.postDelayed(new Runnable() {
        public void run() {
          OrderProgressCommentActivity_.super.delayViewSlideInUp(mView);
        }
      }
      , 500L);
  }

  @Override
  public void showDialog(String title, String message, boolean isFinish, boolean cancelAble)
  {
    final String str = title;
    final String str2 = message;
    final boolean z1 = isFinish;
    final boolean z2 = cancelAble;
    this.handler.post(new Runnable() {
        public void run() {
          OrderProgressCommentActivity_.super.showDialog(str, str2, z1, z2);
        }
      });
  }

  @Override
  public void reload()
  {
    this.handler.post(new Runnable() {
        public void run() {
          OrderProgressCommentActivity_.super.reload();
        }
      });
  }

  @Override
  public void showMessage(String username)
  {
    final String message = username;
    this.handler.post(new Runnable() {
        public void run() {
          OrderProgressCommentActivity_.super.showMessage(message);
        }
      });
  }

  @Override
  public void submitComment()
  {
    // super.submitComment is not called here; the task calls back through runSuperSubmitComment.
    org.a.b.a_2.a(new OrderProgressCommentSubmitTask(this, "", 0, ""));
  }

  public static class OrderProgressCommentIntentBuilder extends org.a.b.a.a_2<OrderProgressCommentIntentBuilder>
  {
    private android.support.v4.c.ae supportFragment;
    private Fragment fragment;

    public OrderProgressCommentIntentBuilder(Context context)
    {
      super(context, OrderProgressCommentActivity_.class);
    }

    public OrderProgressCommentIntentBuilder(Fragment supportFragment) {
      super(supportFragment.getActivity(), OrderProgressCommentActivity_.class);
      this.fragment = supportFragment;
    }

    public OrderProgressCommentIntentBuilder(android.support.v4.c.ae supportFragment) {
      super(supportFragment.r(), OrderProgressCommentActivity_.class);
      this.supportFragment = supportFragment;
    }

    @Override
    public void a(int requestCode)
    {
      // Precedence is support fragment, framework fragment, Activity context, then plain Context,
      // where requestCode is dropped.
      if (this.supportFragment != null)
        this.supportFragment.a(this.c, requestCode);
      else
        if (this.fragment != null) {
          // The overload with the extra argument exists only from API 16.
          if (Build.VERSION.SDK_INT >= 16)
            this.fragment.startActivityForResult(this.c, requestCode, this.a);
          else
            this.fragment.startActivityForResult(this.c, requestCode);
        }
        else
          if ((this.b instanceof Activity)) {
            android.support.v4.c.d_2.a((Activity)this.b, this.c, requestCode, this.a);
          }
          else
            if (Build.VERSION.SDK_INT >= 16)
              this.b.startActivity(this.c, this.a);
            else
              this.b.startActivity(this.c);
    }
  }

  private void superSubmitComment()
  {
    super.submitComment();
  }
}
