/*
 * Converts density-independent pixels to pixels for the current display.
 */
package com.elnenia.rigar.flowerdating.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转为 px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, which
        // truncates to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
