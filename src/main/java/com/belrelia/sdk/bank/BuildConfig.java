package com.belrelia.sdk.bank;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.belrelia.sdk.bank";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "6.17";
    public static final String GIT_INFO = "Git: release/6.17 (587862f8e) by Alex Rivera 2025.02.18 at 11:27:17 PST";
}
