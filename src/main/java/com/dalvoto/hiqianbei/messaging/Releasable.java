/*
 * Lets the managers drop what they hold through a single release call.
 */
package com.dalvoto.hiqianbei.messaging;

public interface Releasable {
  void release();
}
