package com.dalvoto.hiqianbei.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.dalvoto.hiqianbei.ui.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker over the items of an ArrayWheelAdapter, built on the platform's NumberPicker
 * (items can be scrolled to, not typed). The current item is an index into the adapter.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChangingListeners(oldVal, newVal);
            }
        });
    }

    /**
     * Shows the adapter's items; the current item stays where it is, within the new items.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        String[] texts = new String[adapter.getItemsCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = adapter.getItemText(i).toString();
        }
        // The old texts must go before the range changes, since they must cover it.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.length - 1));
        setDisplayedValues(texts.length > 0 ? texts : null);
        setWrapSelectorWheel(false);
    }

    /**
     * Moves to the item and tells the listeners if that changes the current item.
     */
    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (getValue() != old) {
            notifyChangingListeners(old, getValue());
        }
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
