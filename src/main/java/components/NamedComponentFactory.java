/*
 * Builds a component by calling the wrapped spec's factory inside an Android trace section named
 * by the given string. The section is closed even if the factory throws.
 */
package components;

import android.os.Trace;

import com.google.firebase.components.ComponentContainer;

/**
 * Creates through the wrapped component's factory inside a trace section named after it.
 */
public final class NamedComponentFactory implements ComponentFactory {
    public final int kind;
    public final String name;
    public final ComponentSpec component;

    public NamedComponentFactory(int kind, String name, ComponentSpec component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        Trace.beginSection(name);
        try {
            return component.factory.create(container);
        } finally {
            // In finally, so the trace section closes even when the factory fails. Otherwise later
            // sections on the thread would nest inside it.
            Trace.endSection();
        }
    }
}
