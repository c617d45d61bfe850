package com.jalrirex.food;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
