/*
 * Builds clickable text for a TextView. append() adds text and records where it began, and
 * setClickSpan() covers from that point to the end. create() sets the result with link movement so
 * spans receive taps. setClickSpan must come right after the append it targets, because a later
 * append moves the start.
 */
package com.ralvemex.xiximovie.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * 拼接带点击效果的文字：
 * SpanUtils.with(textView).append("a").append("b").setClickSpan(span).create()
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    // 最后一次 append 的起始位置
    private int lastStart;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * 点击效果作用于最后一次 append 的文字
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // Before any append both bounds are 0, giving an empty span; EXCLUSIVE_EXCLUSIVE keeps
        // text appended later out of the clickable range.
        builder.setSpan(clickSpan, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置到 TextView 上，并让其中的链接可以点击
     */
    public void create() {
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击时的背景高亮
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
