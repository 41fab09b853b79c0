// Stand-in for Firebase's ComponentRegistrar: a source of component specs (components.ComponentSpec).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
