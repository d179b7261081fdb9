/*
 * Builds a title-less dialog entirely in code: a bold title, the release notes passed in, and a
 * right-aligned row of buttons. The caller wires both buttons through the two setters, and neither
 * button closes the dialog unless its listener does. With forceUpdate the dismiss button is gone
 * and back or outside taps can't cancel, whatever cancelable says.
 */
package com.dalvoto.hiqianbei.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvoto.hiqianbei.util.DateFormatter;

/**
 * Tells of a new version with its release notes and offers "立即更新" (update now) and, unless
 * the update is forced, "以后再说" (later). A forced update can't be dismissed otherwise either.
 */
public class UpdateDialog extends Dialog {

    private final Button updateButton;
    private final Button dismissButton;

    public UpdateDialog(Context context, String info, boolean forceUpdate, boolean cancelable) {
        super(context);
        // Window features must be requested before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dpToPx rounds dp times density: at density 2 this is 40 px, and the halves used below
        // are 20 px.
        int padding = DateFormatter.dpToPx(20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding / 2);

        TextView titleView = new TextView(context);
        titleView.setText("发现新版本");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(titleView);

        TextView infoView = new TextView(context);
        infoView.setText(info);
        infoView.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(infoView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        dismissButton = new Button(context);
        dismissButton.setText("以后再说");
        // GONE rather than INVISIBLE, so the update button takes the end slot without leaving a
        // gap.
        dismissButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        buttons.addView(dismissButton);
        updateButton = new Button(context);
        updateButton.setText("立即更新");
        buttons.addView(updateButton);
        layout.addView(buttons);

        setContentView(layout);
        // For example, cancelable true with forceUpdate true gives false.
        setCancelable(cancelable && !forceUpdate);
    }

    public void setUpdateClickListener(View.OnClickListener listener) {
        updateButton.setOnClickListener(listener);
    }

    public void setDismissClickListener(View.OnClickListener listener) {
        dismissButton.setOnClickListener(listener);
    }
}
