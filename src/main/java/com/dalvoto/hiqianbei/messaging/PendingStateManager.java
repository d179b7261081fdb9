/*
 * A process-wide singleton holding a one-shot pending value and a set of integer ids. setPending
 * or setPendingState stores a value that takePending returns once, resetting it to -1, the value
 * it starts with. release empties the id set but leaves the pending value as it is.
 */
package com.dalvoto.hiqianbei.messaging;

import java.util.HashSet;
import java.util.Set;

public class PendingStateManager implements Releasable {

  private static PendingStateManager instance;
  private int pending = -1;

  private Set<Integer> ids = new HashSet<>();
  private PendingStateManager() {

  }

  public static PendingStateManager getInstance(){
    if(instance == null) {
      instance = new PendingStateManager();
    }
    return instance;
  }


  public static final int STATE_NONE = 0;
  public static final int STATE_FIRST = 1;
  public static final int STATE_SECOND = 2;

  public static final int MODE_FIRST = 1;
  public static final int MODE_SECOND = 2;
  public static final int MODE_THIRD = 3;

  public int takePending() {
    int result = pending;
    pending = -1;
    return result;
  }

  public void setPending(int state) {
    pending = state;
  }

  public void setPendingState(int state){
	pending = state;
  }

  /**
   * Returns the live set, so changes callers make to it act on this manager directly.
   */
  public Set<Integer> getIds() {
    return ids;
  }

  public void addId(int id) {
    ids.add(id);
  }

  public void removeId(int id) {
    ids.remove(id);
  }

  public void clearIds() {
    ids.clear();
  }

  @Override
  public void release() {
    clearIds();
  }
}
