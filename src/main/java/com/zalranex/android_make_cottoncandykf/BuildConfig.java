package com.zalranex.android_make_cottoncandykf;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    
    public static final boolean DEBUG = false;
    
}
