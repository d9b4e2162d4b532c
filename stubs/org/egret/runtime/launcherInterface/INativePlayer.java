package org.egret.runtime.launcherInterface;

/** Stand-in for the Egret native runtime's player interface (an engine, not rebuilt). */
public interface INativePlayer {
  interface INativeInterface {
    void callback(String message);
  }
}
