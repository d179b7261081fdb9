package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

//点击两次,自动滚回顶层
class DoubleTapListener implements View.OnClickListener {
	final MainTabSecond fragment;

	DoubleTapListener(MainTabSecond fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Two clicks count as a double tap only if they are at most 2000 ms apart. Example: clicks
		// at 0, 1500 and 2500 ms. The 1500 ms click triggers. At 2500 ms the gap is still measured
		// from 0 and exceeds 2000, so the timer restarts.
		if (System.currentTimeMillis() - fragment.lastExposureTime > 2000L) {
			fragment.lastExposureTime = System.currentTimeMillis();
		} else {
			// lastExposureTime is left unchanged here, so further quick clicks keep triggering until
			// 2000 ms have passed.
			fragment.recyclerView.scrollVerticallyToPosition(0);
		}
	}
}
