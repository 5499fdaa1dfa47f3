package com.garrilin.streannott;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.conduit.app_2932f271c0c840c3bbf7d13ed3202aaf.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "exampletv";
    public static final int VERSION_CODE = 2024021306;
    public static final String VERSION_NAME = "3.8.88";
}
