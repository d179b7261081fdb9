package com.dalvoto.hiqianbei.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvoto.hiqianbei.BuildConfig;
import com.dalvoto.hiqianbei.HiApplication;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The app's general helper: date texts, toasts, soft keyboard, resources, app and device facts,
 * input validation and the way back to the login screen. Methods without a Context use the
 * application context.
 */
public class DateFormatter {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Letters and digits only; an empty string passes, the callers check emptiness themselves.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]*$");

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String SINA_PACKAGE = "com.sina.weibo";

    // ---- dates ----

    /**
     * E.g. "2016-03-08 14:05".
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * E.g. "2016-03-08".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    // ---- messages ----

    /**
     * Shows a short toast; callable from any thread.
     */
    public static void showToast(final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HiApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN_HANDLER.post(show);
        }
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showTips(String message) {
        showToast(message);
    }

    // ---- soft keyboard ----

    /**
     * Hides the soft keyboard from the activity's focused view; does nothing without one.
     */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    // The names the screens call hideKeyboard by (a click on a screen's root layout hides it).

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void attach(Activity activity) {
        hideKeyboard(activity);
    }

    public static void show(Activity activity) {
        hideKeyboard(activity);
    }

    public static void handleClick(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showTips(Activity activity) {
        hideKeyboard(activity);
    }

    public static void openPrivacy(Activity activity) {
        hideKeyboard(activity);
    }

    /**
     * Shows the keyboard if hidden, hides it if shown.
     */
    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }

    /**
     * Shows the keyboard for the edit text if hidden, hides it if shown.
     */
    public static void toggleSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(editText.getWindowToken(), 0, 0);
    }

    // ---- sizes and resources ----

    public static int dpToPx(int dp) {
        return Math.round(dp * HiApplication.getAppContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Length of the diagonal of a width x height box, e.g. a reveal's end radius.
     */
    public static float hypot(int width, int height) {
        return (float) Math.hypot(width, height);
    }

    public static String getString(int resId) {
        return HiApplication.getAppContext().getString(resId);
    }

    /**
     * Width and height of the image file, or null when it can't be decoded.
     */
    public static FeedbackMessage.Size getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new FeedbackMessage.Size(options.outWidth, options.outHeight);
    }

    public static String digest(String text) {
        return HashUtil.md5(text);
    }

    // ---- app and device ----

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * The distribution channel the build was made for (its flavor).
     */
    public static String getChannel(Context context) {
        return BuildConfig.FLAVOR;
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }

    /**
     * The device's Android id.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(HiApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(HiApplication.getAppContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether a process of this app with the given name (e.g. "com.dalvoto.hiqianbei:GuardService") runs.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isSinaInstalled(Context context) {
        return isInstalled(context, SINA_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- validation ----

    public static boolean isValidPhone(String phone) {
        return PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidPassword(String password) {
        return PASSWORD.matcher(password).matches();
    }

    // ---- back to login ----

    /**
     * On the main thread, tells the user why the session ended and opens the login screen over a
     * cleared task. otherDeviceLogin: the account was signed in on another device; otherwise the
     * session expired.
     */
    private static void relogin(Context context, boolean otherDeviceLogin) {
        MAIN_HANDLER.post(new ReloginTask(otherDeviceLogin, context));
    }

    public static void startLogin(Activity activity, boolean otherDeviceLogin) {
        relogin(activity, otherDeviceLogin);
    }

    public static void navigateToLogin(Context context, boolean otherDeviceLogin) {
        relogin(context, otherDeviceLogin);
    }

    public static void redirectToLogin(Context context, boolean otherDeviceLogin) {
        relogin(context, otherDeviceLogin);
    }

    public static void handleAuthError(Activity activity, boolean otherDeviceLogin) {
        relogin(activity, otherDeviceLogin);
    }

    public static void showPrompt(Context context, boolean otherDeviceLogin) {
        relogin(context, otherDeviceLogin);
    }

    public static void saveFlag(Context context, boolean otherDeviceLogin) {
        relogin(context, otherDeviceLogin);
    }
}
