/*
 * Slides the activity's bottom bar back in when a touch ends, acting only on an INVISIBLE bar; it
 * works alongside MentorScrollListener, which slides the bar out while dragging.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.ObservableScrollState;
import com.marshalchen.ultimaterecyclerview.ObservableScrollViewCallbacks;

class MentorScrollCallbacks implements ObservableScrollViewCallbacks {

  final MentorActivity activity;

  MentorScrollCallbacks(MentorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
  }

  @Override
  public void onDownMotionEvent() {

  }

  @Override
  public void onUpOrCancelMotionEvent(ObservableScrollState scrollState) {
    // Up and down scroll states are handled the same way; any other state leaves the bar as it is.
    if (scrollState == ObservableScrollState.DOWN) {
      if (activity.bottomBar.getVisibility() == View.INVISIBLE) {
        activity.viewSlideInUp(activity.bottomBar);
      }
    } else if (scrollState == ObservableScrollState.UP) {
      if (activity.bottomBar.getVisibility() == View.INVISIBLE) {
        activity.viewSlideInUp(activity.bottomBar);
      }
    }
  }

}
