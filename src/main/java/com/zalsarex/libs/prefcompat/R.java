package com.zalsarex.libs.prefcompat;

public final class R {
    public static final class string {
        public static final int prefcompat_app_name = 0x7f09005f;
    }
}
