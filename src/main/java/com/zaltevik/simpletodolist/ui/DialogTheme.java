package com.zaltevik.simpletodolist.ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * The alert dialog theme lookup that the picker dialogs make.
 */
public final class DialogTheme {
    /** Returns resId when it is a theme id, otherwise the context theme's alertDialogTheme. */
    public static int resolve(Context context, int resId) {
        // The top byte of a resource id holds its package, so 0x7f010000 is returned as is, while
        // 0 falls back to the theme attribute.
        if (((resId >>> 24) & 0xff) >= 1) {
            return resId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        // 0 when the theme does not define alertDialogTheme.
        return outValue.resourceId;
    }
}
