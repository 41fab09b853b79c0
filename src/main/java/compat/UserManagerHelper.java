package compat;

import android.content.Context;
import android.os.UserManager;

public final class UserManagerHelper {
    /**
     * API 24+ only: false until the user has unlocked the device after boot.
     */
    public static boolean isUserUnlocked(Context context) {
        // Before unlock, only device-protected storage can be read.
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
