/*
 * Declares a creator that builds one component object from a component container.
 */
package components;

import com.google.firebase.components.ComponentContainer;

public interface ComponentCreator {
    Object createComponent(ComponentContainer container);
}
