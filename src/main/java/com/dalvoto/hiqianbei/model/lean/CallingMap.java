package com.dalvoto.hiqianbei.model.lean;

import com.avos.avoscloud.AVClassName;

/**
 * Values are read and written through the stored fields. The getters return "" when unset, by
 * Base.getString.
 */
@AVClassName("CallingMap")
public class CallingMap extends Base {
  public static final String FIELD_ORDER_ID = "orderId";
  public static final String FIELD_CALLER_PHONE = "callerPhone";
  private String callerPhone;
  private String orderId;

  /**
   * Get the caller phone number.
   *
   * @return a tel string.
   */
  public String getCallerPhone() {
    return getString(FIELD_CALLER_PHONE);
  }

  /**
   * Set caller phone number.
   *
   * @param number tel number.
   */
  public void setCallerPhone(String number) {
    put(FIELD_CALLER_PHONE, number);
  }

  /**
   * Get the id of the corresponding order.
   *
   * @return order id.
   */
  public String getOrderId() {
    return getString(FIELD_ORDER_ID);
  }

  /**
   * Set the orderId.
   *
   * @param orderId order id.
   */
  public void setOrderId(String orderId) {
    put(FIELD_ORDER_ID, orderId);
  }
}
