/*
 * Receives the result of a permission request as an untyped Object.
 */
package result;

public interface PermissionCallback {
    void onPermissionResult(Object result);
}
