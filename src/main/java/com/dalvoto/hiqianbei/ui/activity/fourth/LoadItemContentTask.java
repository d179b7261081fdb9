/*
 * Runnable that, when run, hands the activity it was built with to
 * AddNewTopicActivity_.callSuperSendTopicListUpdate.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class LoadItemContentTask
  implements Runnable
{
  final AddNewTopicActivity_ activity;

  LoadItemContentTask(AddNewTopicActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    AddNewTopicActivity_.callSuperSendTopicListUpdate(this.activity);
  }
}
