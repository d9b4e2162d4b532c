package com.renribex.sdkproxy.entity;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class PayRes {
  private String orderId, price, productId, productName, extend_info;

  public String getOrderId() {
    return orderId;
  }

  public String getPrice() {
    return price;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductName() {
    return productName;
  }

  public String getExtend_info() {
    return extend_info;
  }
}
