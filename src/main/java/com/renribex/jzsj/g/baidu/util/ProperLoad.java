/*
 * Loads a properties file by name from the app's assets, and both public methods call load with a
 * fixed file name.
 */
package com.renribex.jzsj.g.baidu.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the start mode and real-name settings from properties files in assets.
 */
public class ProperLoad {
  public static Properties loadGamebehaverProperties(Context context) {
    return load(context, "behaver.properties");
  }

  public static Properties loadRealnameProperties(Context context) {
    return load(context, "realname.properties");
  }

  private static Properties load(Context context, String name) {
    Properties properties = new Properties();
    try (InputStream in = context.getAssets().open(name)) {
      properties.load(in);
    } catch (IOException e) {
      Log.e("ProperLoad", "can't read " + name, e);
    }
    return properties;
  }
}
