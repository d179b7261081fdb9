/*
 * Keeps the activity's selectedAmount in step with the price spinner by looking up the chosen
 * position in priceAmounts, so the spinner entries must line up with that array. An empty
 * selection keeps the last amount.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;
import android.widget.AdapterView;

class PriceSelectListener implements AdapterView.OnItemSelectedListener {
  final AddNewTopicActivity activity;

  PriceSelectListener(final AddNewTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
      final long id) {
    activity.selectedAmount = activity.priceAmounts[position];
  }

  @Override
  public void onNothingSelected(final AdapterView<?> parent) {
  }
}
