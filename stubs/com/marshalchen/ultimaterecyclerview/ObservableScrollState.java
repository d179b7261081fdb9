/* Stand-in for UltimateRecyclerView's ObservableScrollState (not served by any registry): which way
 * the list moved during the last touch (UP: content moved up, scrollY grew). */
package com.marshalchen.ultimaterecyclerview;

public enum ObservableScrollState {
    STOP,
    UP,
    DOWN
}
