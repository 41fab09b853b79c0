/*
 * Declares a factory that builds one object from a component container.
 */
package components;

import com.google.firebase.components.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
