package consent;

import config.ConsentConfig;

/**
 * Holds a single consent flag; the second constructor argument is not used.
 */
public final class ConsentStatus {
    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final boolean granted;

    public ConsentStatus(boolean granted, ConsentConfig key) {
        this.granted = granted;
    }
}
