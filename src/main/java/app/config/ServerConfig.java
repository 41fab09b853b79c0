package app.config;

import q5.x_2;

/**
 * Immutable holder for a set of string values, one further value and a version number.
 *
 * <p>All fields are {@code public final}; callers access them directly without getters.
 */
public final class ServerConfig {

    public final String appId;

    public final String apiKey;

    public final String projectId;

    public final String gcmSenderId;

    public final String messagingSenderId;

    public final String storageBucket;

    public final x_2 authDomain;

    public final String databaseUrl;

    public final int version;

    /**
     * The parameter order differs from the field order: storageBucket comes fourth, and
     * gcmSenderId comes after databaseUrl. Callers passing positional strings must follow this
     * order, because swapped strings still compile.
     */
    public ServerConfig(
            String appId,
            String apiKey,
            String projectId,
            String storageBucket,
            x_2 authDomain,
            String messagingSenderId,
            String databaseUrl,
            String gcmSenderId,
            int version) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.projectId = projectId;
        this.storageBucket = storageBucket;
        this.authDomain = authDomain;
        this.messagingSenderId = messagingSenderId;
        this.databaseUrl = databaseUrl;
        this.gcmSenderId = gcmSenderId;
        this.version = version;
    }
}
