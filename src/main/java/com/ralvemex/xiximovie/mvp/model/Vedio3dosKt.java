/*
 * Holds three String constants, free, pay and ad; as compile-time constants they can serve as
 * switch labels.
 */
package com.ralvemex.xiximovie.mvp.model;

public final class Vedio3dosKt {
    public static final String VEDIO3DOS_FREE = "free";
    public static final String VEDIO3DOS_PAY = "pay";
    public static final String VEDIO3DOS_AD = "ad";
}
