package com.dalvoto.hiqianbei.ui.activity.third;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Asks for the reason of a mentee's cancel ("orderCancelReason" extra, answered with result 201)
 * or a mentor's reject ("orderRejectReason", result 202). The chosen reason goes back to the
 * caller, which changes the order; RejectReasonDialogCallback sets the result.
 */
@EActivity(R.layout.activity_order_finish_reason)
public class OrderFinishReasonActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.textHeader)
    TextView headerText;
    @ViewById(R.id.radioGroup)
    RadioGroup reasonRadioGroup;
    @ViewById(R.id.btnOne)
    RadioButton firstOptionButton;
    @ViewById(R.id.btnTwo)
    RadioButton secondOptionButton;
    @ViewById(R.id.btnThree)
    RadioButton thirdOptionButton;
    /**
     * "Other": the reason is the text typed in otherReasonText.
     */
    @ViewById(R.id.btnFour)
    RadioButton fourthOptionButton;
    @ViewById(R.id.editTextOther)
    EditText otherReasonText;
    @ViewById(R.id.scrollView)
    ScrollView scrollView;
    @ViewById(R.id.layoutRoot)
    LinearLayout rootLayout;

    /**
     * The window's content view; KeyboardLayoutListener compares its height with the screen's.
     */
    View contentLayout;

    /**
     * True when a mentee cancels, false when a mentor rejects.
     */
    boolean isCancel;

    @AfterViews
    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isCancel = getIntent().getBooleanExtra("orderCancelReason", false);
        if (isCancel) {
            setTitle("取消预约");
            headerText.setText("请选择取消预约的原因");
        } else {
            setTitle("拒绝预约");
            headerText.setText("请选择拒绝预约的原因");
        }
        contentLayout = findViewById(android.R.id.content);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /**
     * Takes the checked option's text, or the typed text for "other", and asks for confirmation
     * before handing it back; with none checked, the reason is null.
     */
    void submitReason() {
        String reason = null;
        if (fourthOptionButton.isChecked()) {
            reason = otherReasonText.getText().toString().trim();
        } else if (firstOptionButton.isChecked()) {
            reason = firstOptionButton.getText().toString();
        } else if (secondOptionButton.isChecked()) {
            reason = secondOptionButton.getText().toString();
        } else if (thirdOptionButton.isChecked()) {
            reason = thirdOptionButton.getText().toString();
        }
        new MaterialDialog.Builder(this)
                .title((CharSequence) "提示")
                .content(isCancel ? "确定要取消该预约吗?" : "确定要拒绝该预约吗?")
                .positiveText("确定").negativeText("取消")
                .positiveColor(getResources().getColor(R.color.primary))
                .negativeColor(getResources().getColor(R.color.grey))
                .callback(new RejectReasonDialogCallback(this, reason))
                .build().show();
    }
}
