package common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class Utils {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            // Throws with no message.
            throw new IllegalArgumentException();
        }
    }

    /**
     * The color state list at index: a referenced resource is resolved through the context so
     * its theme attributes apply; null when the attribute is not set.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            // A value with resource id 0 is an inline color rather than a reference, so it falls
            // through to the plain read.
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                // AppCompatResources resolves theme attributes inside the color list on older API
                // levels too.
                return AppCompatResources.getColorStateList(context, resourceId);
            }
        }
        return attributes.getColorStateList(index);
    }
}
