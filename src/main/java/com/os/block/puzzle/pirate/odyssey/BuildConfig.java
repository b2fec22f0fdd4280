package com.os.block.puzzle.pirate.odyssey;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.os.block.puzzle.pirate.odyssey";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 431;
  public static final String VERSION_NAME = "4.3.1";
}
