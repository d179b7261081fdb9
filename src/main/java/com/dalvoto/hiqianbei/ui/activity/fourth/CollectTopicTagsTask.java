/*
 * Runnable that, when run, calls AddNewTopicActivity_.callSuperValidateAndSubmit on the activity
 * given to its constructor.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class CollectTopicTagsTask
  implements Runnable
{
  final AddNewTopicActivity_ activity;

  CollectTopicTagsTask(AddNewTopicActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    AddNewTopicActivity_.callSuperValidateAndSubmit(this.activity);
  }
}
