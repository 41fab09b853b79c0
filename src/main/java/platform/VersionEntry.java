package platform;

/**
 * One library and its version, as it appears in a user agent ("name/version").
 */
public final class VersionEntry {
    /**
     * Joined as libraryName/version by UserAgentPublisher.toUserAgent.
     */
    public final String libraryName;
    public final String version;

    public VersionEntry(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
