// Stand-in for Firebase's component container: setOf gives every instance registered for a type.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    Set setOf(Class type);
}
