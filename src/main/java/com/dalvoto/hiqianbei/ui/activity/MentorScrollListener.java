/*
 * Hides the bottom bar while the list is dragged and brings it back once scrolling stops, through
 * the activity's slide helpers.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MentorScrollListener extends RecyclerView.OnScrollListener {

  final MentorActivity activity;

  MentorScrollListener(MentorActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
    super.onScrollStateChanged(recyclerView, scrollState);
    // Settling is ignored, and the slide-out runs only for a VISIBLE bar, so repeated drag events
    // do not start it again.
    switch (scrollState) {
      case RecyclerView.SCROLL_STATE_IDLE:
        activity.delayViewSlideInUp(activity.bottomBar);
        break;
      case RecyclerView.SCROLL_STATE_DRAGGING:
        if (activity.bottomBar.getVisibility() == View.VISIBLE) {
          activity.viewSlideOutDown(activity.bottomBar);
        }
        break;
      default:
        break;
    }

  }

}
