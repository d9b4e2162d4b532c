package com.renribex.sdkproxy.entity;

/** Stand-in for the channel SDK (sign-in and billing service, not rebuilt): called members only. */
public class GameData {
}
