package com.renribex.sdkproxy.entity;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class RoleEntity {
  private String serverid, servername, roleid, rolename, level, vip;

  public void setServerid(String serverid) {
    this.serverid = serverid;
  }

  public void setServername(String servername) {
    this.servername = servername;
  }

  public void setRoleid(String roleid) {
    this.roleid = roleid;
  }

  public void setRolename(String rolename) {
    this.rolename = rolename;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setVip(String vip) {
    this.vip = vip;
  }

  @Override public String toString() {
    return "server " + serverid + " " + servername + ", role " + roleid + " " + rolename
        + ", level " + level + ", vip " + vip;
  }
}
