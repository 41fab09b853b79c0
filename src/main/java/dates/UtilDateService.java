package dates;

import com.zaltevik.simpletodolist.util.PreferenceService;

/**
 * Holds the preference service MainActivity reads the last interstitial time with.
 */
public final class UtilDateService {
    /**
     * Each instance creates its own PreferenceService.
     */
    public final PreferenceService preferenceService = new PreferenceService();

    /**
     * The kind argument is not stored or read.
     */
    public UtilDateService(int kind) {
    }
}
