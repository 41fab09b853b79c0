// Stand-in for Firebase's component container: j gives every instance registered for a type.
package androidx.lifecycle;

import java.util.Set;

public interface d1_2 {
    Set j(Class type);
}
