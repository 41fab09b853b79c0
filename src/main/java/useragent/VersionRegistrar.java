package useragent;

import java.util.Set;

/**
 * VersionRegistry returns a copy, so callers may keep or change the set.
 */
public interface VersionRegistrar {
    /** The platform.VersionEntry values registered so far. */
    Set getRegisteredVersions();
}
