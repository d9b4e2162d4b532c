/*
 * Permission name constants that code can use wherever these permissions must be named or checked.
 */
package com.renribex.jzsj.g.baidu;

public final class Manifest {
  public static final class permission {
    public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.gank.jzsj.g.baidu";
    public static final String RECEIVE = "com.renribex.jzsj.g.baidu.permission.sofire.RECEIVE";
  }
}
