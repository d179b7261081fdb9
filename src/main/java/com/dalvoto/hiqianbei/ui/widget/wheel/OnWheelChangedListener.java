package com.dalvoto.hiqianbei.ui.widget.wheel;

/**
 * Told when a WheelView's current item changes, by the user or by setCurrentItem.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
