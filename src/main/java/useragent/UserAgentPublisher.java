/*
 * Holds a prebuilt user-agent string and a version registrar; toUserAgent turns a set of
 * VersionEntry values into such a string.
 */
package useragent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import platform.VersionEntry;

public class UserAgentPublisher {
    public final String sdkUserAgent;
    public final VersionRegistrar registrar;

    public UserAgentPublisher(String sdkUserAgent, VersionRegistrar registrar) {
        this.sdkUserAgent = sdkUserAgent;
        this.registrar = registrar;
    }

    /**
     * "name/version" for each entry, sorted and joined by single spaces.
     */
    public static String toUserAgent(Set versions) {
        ArrayList<String> parts = new ArrayList<>();
        for (Object o : versions) {
            // Any element that is not a VersionEntry throws ClassCastException here.
            VersionEntry entry = (VersionEntry) o;
            parts.add(entry.libraryName + "/" + entry.version);
        }
        // Sorting makes the result independent of set iteration order; for example, entries b/2
        // and a/1 give "a/1 b/2".
        Collections.sort(parts);
        return String.join(" ", parts);
    }
}
