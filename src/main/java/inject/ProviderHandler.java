/*
 * A callback that is handed a Provider to release.
 */
package inject;

public interface ProviderHandler {
    void release(Provider provider);
}
