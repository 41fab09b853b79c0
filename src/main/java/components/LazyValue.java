/*
 * Provides a value made at most once by double-checked locking. The first get locks, asks the
 * provider and stores the result. Later calls read the volatile field without locking.
 */
package components;

import inject.Provider;

/**
 * Asks the provider once, on the first get(), and keeps the value.
 */
public final class LazyValue {
    private Provider provider;
    /**
     * Volatile, so a thread that skips the lock still sees the stored value.
     */
    private volatile Object value;

    public LazyValue(Provider provider) {
        this.provider = provider;
    }

    public Object get() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = provider.get();
                    value = result;
                    // The provider is released once the value is stored, so it can be garbage
                    // collected.
                    provider = null;
                }
            }
        }
        return result;
    }
}
