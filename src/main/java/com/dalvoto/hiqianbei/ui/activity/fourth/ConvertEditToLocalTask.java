/*
 * Runnable that, when run, passes its stored activity to AddNewTopicActivity_.callSuperShowSaving.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class ConvertEditToLocalTask
  implements Runnable
{
  final AddNewTopicActivity_ activity;

  ConvertEditToLocalTask(AddNewTopicActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    AddNewTopicActivity_.callSuperShowSaving(this.activity);
  }
}
