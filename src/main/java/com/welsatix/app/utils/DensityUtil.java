package com.welsatix.app.utils;

import android.content.Context;

/**
 * Conversion from dp to pixels.
 */
public class DensityUtil {

    /**
     * dpValue in pixels for the screen density of context, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
