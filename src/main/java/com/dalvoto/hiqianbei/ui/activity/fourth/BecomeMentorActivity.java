package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 成为前辈: two contact rows, an application by email and a call to the service phone.
 */
@EActivity(R.layout.activity_become_mentor)
public class BecomeMentorActivity extends BaseActivity {

    /**
     * The service number, the same one the help screen dials.
     */
    private static final String SERVICE_PHONE = "13000000000";
    private static final String APPLY_EMAIL = "mentor@sampleapp.example";

    @ViewById
    Toolbar toolbar;

    @AfterViews
    void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("成为前辈");
    }

    /**
     * Opens the mail app on a new message to the application address. A device without one gets a
     * toast instead.
     */
    void sendApplyEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + APPLY_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, "申请成为前辈");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("请发送邮件至" + APPLY_EMAIL);
        }
    }

    void callServicePhone() {
        dialNumber(SERVICE_PHONE);
    }
}
