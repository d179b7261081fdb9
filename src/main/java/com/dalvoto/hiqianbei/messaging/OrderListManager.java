package com.dalvoto.hiqianbei.messaging;

import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's paid orders whose booking form is not filled in yet (state 100); the main
 * screen opens the pay-success page for the first of them until it is submitted.
 */
public class OrderListManager implements Releasable {

  private static OrderListManager instance;

  private List<Order> orders = new ArrayList<>();

  private OrderListManager() {
  }

  public static synchronized OrderListManager getInstance() {
    if(instance == null) {
      instance = new OrderListManager();
    }
    return instance;
  }

  /**
   * Blocking query; call it off the main thread. A failed query leaves the list empty.
   */
  public void load() {
    List<Order> pending = LeanCloudRepository.getInstance().getPendingOrders();
    synchronized (this) {
      orders = (pending == null) ? new ArrayList<Order>() : new ArrayList<>(pending);
    }
  }

  public synchronized Order getFirstOrder() {
    return orders.isEmpty() ? null : orders.get(0);
  }

  public synchronized void removeOrder(String orderId) {
    for(int i = 0; i < orders.size(); i++) {
      if(orders.get(i).getObjectId().equals(orderId)) {
        orders.remove(i);
        return;
      }
    }
  }

  @Override
  public synchronized void release() {
    orders.clear();
  }
}
