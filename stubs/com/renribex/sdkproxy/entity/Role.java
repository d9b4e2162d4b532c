package com.renribex.sdkproxy.entity;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class Role {
  private String dataType, serviceId, serverName, roleId, roleName, roleLevel, vip;

  public String getDataType() {
    return dataType;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getServerName() {
    return serverName;
  }

  public String getRoleId() {
    return roleId;
  }

  public String getRoleName() {
    return roleName;
  }

  public String getRoleLevel() {
    return roleLevel;
  }

  public String getVip() {
    return vip;
  }
}
