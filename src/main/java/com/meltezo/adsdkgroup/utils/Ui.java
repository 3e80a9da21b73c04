/*
 * Converts dp to pixels with the system display density, rounded.
 */
package com.meltezo.adsdkgroup.utils;

import android.content.res.Resources;

public class Ui {

    public static int dip2px(int dp) {
        // At density 2.75, 10 dp gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
