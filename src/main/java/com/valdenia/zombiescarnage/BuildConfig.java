package com.valdenia.zombiescarnage;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
