/*
 * Screen that writes a Topic record to the backend through AVObject: it creates a topic for a
 * mentor, continues a draft, or edits an existing topic, chosen by the extras in its launching
 * intent. The Mentor or Topic arrives through a DataCache key that is read once and then removed.
 * A Timer hands a ReminderTask to the handler every 30 seconds, while the form, selectedAmount and
 * savedTopic hold the state shared by the save paths. Submitting goes from the menu item to
 * validateAndSubmit, then to a confirmation dialog whose positive button calls submit. submit
 * picks createTopic, updateDraftTopic or updateTopic, and the matching callback broadcasts list
 * updates and closes the screen.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.BaseActivity;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.DateFormatter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

@EActivity(R.layout.activity_add_new_topic)
public class AddNewTopicActivity extends BaseActivity {
  @ViewById
  Toolbar toolbar;
  @ViewById
  EditText titleInput;
  @ViewById
  Spinner priceSpinner;
  @ViewById
  EditText contentInput;
  @ViewById
  TextView statusText;
  private String[] priceLabels;
  /**
   * Amounts match the spinner entries by position. The chosen amount is multiplied by 100 when
   * written, so position 1 stores 19800.
   */
  int[] priceAmounts = new int[] {108, 198, 208, 298};
  /**
   * Holds the first amount until PriceSelectListener reports a selection.
   */
  int selectedAmount = 108;
  private String title = "";
  private String content = "";
  /**
   * True for a new mentor topic or a continued draft, false for an edit. It picks both the dialog
   * text and the path taken in submit.
   */
  private boolean isNewTopic = true;
  private Mentor mentor;
  private Topic topic;
  private Timer timer;
  private TimerTask timerTask;
  /**
   * Receives the what = 1 messages that ReminderTask sends from the timer thread.
   */
  Handler handler = new ReminderHandler(this);
  /**
   * Set once a draft has a backend record, so later saves update that record instead of creating
   * another.
   */
  private Topic savedTopic;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @AfterViews
  void setupViews() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    priceLabels = getResources().getStringArray(R.array.price);
    timer = new Timer();
    ArrayAdapter<String> pricelistAdapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, priceLabels);
    pricelistAdapter
        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    priceSpinner.setAdapter(pricelistAdapter);
    priceSpinner.setOnItemSelectedListener(new PriceSelectListener(this));
    // Must run before loadFromIntent, which may schedule timerTask.
    createTimerTask();
    loadFromIntent();
    setTitle("编辑话题");
  }

  /**
   * Reads the cached Mentor or Topic named by the intent's extras and removes each cache entry
   * after reading. A failed read or cast shows a toast and returns before anything is scheduled or
   * filled. If the intent carries neither extra, nothing is loaded and no reminder runs.
   */
  void loadFromIntent() {
    Intent intent = getIntent();
    if (intent.hasExtra("mentor")) {
      try {
        isNewTopic = true;
      	final String cacheKey = intent.getStringExtra("mentor");
        mentor = (Mentor) DataCache.getInstance().get(cacheKey);
      	DataCache.getInstance().remove(cacheKey);
      } catch (Exception e) {
        showToast("序列化话题对象出错");
        e.printStackTrace();
        return;
      }
      // The first run comes after 30 s, then one every 30 s until onDestroy cancels the timer.
      timer.schedule(timerTask, 30 * 1000, 30 * 1000);
    } else if (intent.hasExtra("topic")) {
      try {
        // editTopic defaults to true, so a topic extra without that flag is treated as an edit and
        // isNewTopic becomes false.
        isNewTopic = !intent.getBooleanExtra("editTopic", true);
        if (!isNewTopic) {
          final String cacheKey = intent.getStringExtra("topic");
          topic = (Topic) DataCache.getInstance().get(cacheKey);
          DataCache.getInstance().remove(cacheKey);
        } else {
          final String cacheKey = intent.getStringExtra("topic");
          topic = (Topic) DataCache.getInstance().get(cacheKey);
          DataCache.getInstance().remove(cacheKey);
          // The passed draft becomes savedTopic, so submit updates its record rather than creating
          // a new one.
          savedTopic = topic;
          timer.schedule(timerTask, 30 * 1000, 30 * 1000);
        }
      } catch (Exception e) {
        showToast("序列化话题对象出错");
        e.printStackTrace();
        return;
      }
      fillForm();
    }
  }

  /**
   * The stored amount is in hundredths, so 19800 / 100 = 198 selects position 1. Any amount
   * outside the four choices falls back to position 0.
   */
  void fillForm() {
    titleInput.setText(topic.getTitle());
    // Puts the cursor after the title. This is skipped for a null or empty title.
    if (!TextUtils.isEmpty(topic.getTitle())) {
      titleInput.setSelection(topic.getTitle().length());
    }
    contentInput.setText(topic.getContent());
    switch (topic.getAmount() / 100) {
      case 108:
        priceSpinner.setSelection(0);
        break;
      case 198:
        priceSpinner.setSelection(1);
        break;
      case 208:
        priceSpinner.setSelection(2);
        break;
      case 298:
        priceSpinner.setSelection(3);
        break;
      default:
        priceSpinner.setSelection(0);
    }
  }

  void createTimerTask() {
    timerTask = new ReminderTask(this);
  }

  /**
   * Trims both inputs into the fields that the save methods read. An empty title or content stops
   * with a toast before the dialog appears.
   */
  @UiThread
  void validateAndSubmit() {
    title = titleInput.getText().toString().trim();
    content = contentInput.getText().toString().trim();
    if (TextUtils.isEmpty(title)) {
      showToast("请输入话题标题");
      return;
    }
    if (TextUtils.isEmpty(content)) {
      showToast("请输入话题内容");
      return;
    }
    confirmSubmit();
  }

  @UiThread
  void showSaving() {
    statusText.setText("话题正在保存中...");
  }

  @UiThread
  void showSaved() {
    statusText.setText("话题已经保存 " + DateFormatter.format(new Date()));
  }

  @UiThread
  void showSaveFailed() {
    statusText.setText("话题保存失败，请检查网络连接 " + DateFormatter.format(new Date()));
  }

  /**
   * A draft that already has an objectId is updated in place. Otherwise a new mentor topic is
   * created, and an edit updates the topic taken from the intent.
   */
  void submit() {
    if (isNewTopic) {
      if (savedTopic != null && savedTopic.getObjectId() != null) {
        updateDraftTopic();
      } else {
        createTopic();
      }
    } else {
      updateTopic();
    }
  }

  /**
   * The new record carries the mentor link and state 100. CreateTopicCallback reports the outcome.
   */
  @Background
  void createTopic() {
    AVObject newTopic = new AVObject("Topic");
    newTopic.put("title", title);
    newTopic.put("amount", selectedAmount * 100);
    newTopic.put("content", content);
    newTopic.put("mentor", mentor);
    newTopic.put("state", 100);
    newTopic.saveInBackground(new CreateTopicCallback(this));
  }

  @Background
  void updateTopic() {
    // Writes by objectId without fetching the record first. The mentor field is left as it is.
    AVObject existedTopic = AVObject.createWithoutData("Topic", topic.getObjectId());
    existedTopic.put("title", title);
    existedTopic.put("amount", selectedAmount * 100);
    existedTopic.put("content", content);
    existedTopic.put("state", 100);
    existedTopic.saveInBackground(new EditTopicCallback(this));
  }

  /**
   * Blocking save meant for the background thread, and skipped unless title and content are both
   * non-empty. The first save creates a record with the mentor and fetch-when-save set; later
   * saves update savedTopic's record. Every draft write uses state 0.
   */
  @Background
  void saveDraft() {
    title = titleInput.getText().toString().trim();
    content = contentInput.getText().toString().trim();

    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
      return;
    }
    showSaving();
    AVObject unsavedTopic;
    if (savedTopic == null || savedTopic.getObjectId() == null) {
      unsavedTopic = new AVObject("Topic");
      unsavedTopic.put("mentor", mentor);
      unsavedTopic.setFetchWhenSave(true);
    } else {
      unsavedTopic = AVObject.createWithoutData("Topic", savedTopic.getObjectId());
    }
    unsavedTopic.put("title", title);
    unsavedTopic.put("amount", selectedAmount * 100);
    unsavedTopic.put("content", content);
    unsavedTopic.put("state", 0);
    try {
      unsavedTopic.save();
      // Only the objectId is kept, and later draft saves and submit rely on that alone.
      savedTopic = new Topic();
      savedTopic.setObjectId(unsavedTopic.getObjectId());
      showSaved();
      sendTopicListUpdate();
      sendTopicCountUpdate();
      sendDraftListUpdate();
    } catch (AVException e) {
      // A failure changes only the status text. savedTopic keeps its previous value, so the next
      // timer run retries the same way.
      showSaveFailed();
      e.printStackTrace();
    }
  }

  /**
   * Sets state 100 on the saved draft's record. DraftSaveCallback then refreshes the lists and
   * closes the screen.
   */
  @Background
  void updateDraftTopic() {
    AVObject existedTopic = AVObject.createWithoutData("Topic", savedTopic.getObjectId());
    existedTopic.put("title", title);
    existedTopic.put("amount", selectedAmount * 100);
    existedTopic.put("content", content);
    existedTopic.put("state", 100);
    existedTopic.saveInBackground(new DraftSaveCallback(this));
  }

  @UiThread
  void confirmSubmit() {
    // Shadows the title field for the dialog heading only. The field still holds the trimmed input
    // that submit uses.
    String title;
    String hint;

    if (isNewTopic) {
      title = "新增话题";
      hint = "确定要新增该话题吗?";
    } else {
      title = "编辑话题";
      hint = "确定要提交编辑后的话题吗?";
    }
    new MaterialDialog.Builder(this)
        .title(title)
        .content(hint)
        .positiveText("确定")
        .positiveColor(getResources().getColor(R.color.primary))
        .negativeText("取消")
        .negativeColor(getResources().getColor(R.color.grey))
        .callback(new SubmitDialogCallback(this))
        .show();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_add_new_topic, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      validateAndSubmit();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @UiThread
  void sendTopicListUpdate() {
    // Sent by action string to any receiver registered for it. It carries no extras.
    Intent intent = new Intent("com.action.update.topic.list");
    sendBroadcast(intent);
  }

  @UiThread
  void sendDraftListUpdate() {
    Intent intent = new Intent("com.action.update.topic.draft.list");
    sendBroadcast(intent);
  }

  @UiThread
  void sendTopicCountUpdate() {
    Intent intent = new Intent("com.action.update.topic.count");
    sendBroadcast(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops further reminder messages once the screen is gone.
    timer.cancel();
  }
}
