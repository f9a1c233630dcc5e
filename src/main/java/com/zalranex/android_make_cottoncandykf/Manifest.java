package com.zalranex.android_make_cottoncandykf;

/* Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name is prefixed with the app's own package, so it cannot collide with
         * another app's permission.
         */
        public static final String C2D_MESSAGE = "com.zalranex.android_make_cottoncandykf.permission.C2D_MESSAGE";
    }
}
