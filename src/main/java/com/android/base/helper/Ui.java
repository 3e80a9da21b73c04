package com.android.base.helper;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class Ui {

    /**
     * Converts dp to pixels with the system display density and truncates the result: at density
     * 2.75, 5 dp becomes 13 px.
     */
    public static void setMarginsDp(View view, int left, int top, int right, int bottom) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The view must already have margin-capable layout params, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
        view.setLayoutParams(params);
    }

    public static void hide(View view) {
        // GONE frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
