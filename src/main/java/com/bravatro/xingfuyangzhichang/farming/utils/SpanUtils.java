/*
 * Builds styled text in a chain. append records where the new part starts, and each style call
 * spans from that start to the current end, so a style covers only the latest part. create puts
 * the text on the view and returns the builder.
 */
package com.bravatro.xingfuyangzhichang.farming.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text from parts: each style set applies to the part appended last.
 */
public class SpanUtils {

    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    private SpanUtils span(Object span) {
        // Example: after append("ab") and then append("cd"), start is 2 and a colour spans 2 to 4,
        // covering only "cd"; SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends outside it.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        view.setText(builder);
        return builder;
    }
}
