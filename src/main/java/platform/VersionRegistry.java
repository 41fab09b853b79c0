/*
 * Keeps a synchronized set of library versions and hands out copies of it; one shared instance can
 * be published through the volatile static field.
 */
package platform;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import useragent.VersionRegistrar;

/**
 * Process-wide registry of library versions, shared through instance.
 */
public final class VersionRegistry implements VersionRegistrar {
    public static volatile VersionRegistry instance;

    private final Set versions = Collections.synchronizedSet(new HashSet<>());

    public VersionRegistry(int unused, byte unusedToo) {
    }

    @Override
    public Set getRegisteredVersions() {
        // The copy is made under the set's own lock because HashSet's constructor iterates the
        // set, and iterating a synchronized set needs that lock to exclude concurrent adds.
        synchronized (versions) {
            return new HashSet<>(versions);
        }
    }
}
