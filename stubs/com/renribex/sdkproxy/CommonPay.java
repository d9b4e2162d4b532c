package com.renribex.sdkproxy;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class CommonPay {
  private String txid, price, wid, subject, desc, userdata;

  public String getTxid() {
    return txid;
  }

  public void setTxid(String txid) {
    this.txid = txid;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setWid(String wid) {
    this.wid = wid;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setUserdata(String userdata) {
    this.userdata = userdata;
  }
}
