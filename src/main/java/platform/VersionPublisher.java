package platform;

import java.util.Set;

import useragent.UserAgentPublisher;

/**
 * User agent built from the container's library versions plus the shared registry.
 */
public final class VersionPublisher extends UserAgentPublisher {
    public VersionPublisher(Set versions, VersionRegistry registry) {
        // The set is formatted once here, so later changes to it are not seen.
        super(UserAgentPublisher.toUserAgent(versions), registry);
    }
}
