/*
 * Runs one of two heartbeat jobs for a HeartBeatController, chosen by kind: 0 drains the stored
 * heartbeats into a compressed, encoded JSON string, and any other value stores one heartbeat for
 * the current time. Both jobs hold the controller's lock for their whole run, which keeps the
 * read-then-delete of the drain atomic with respect to concurrent stores.
 */
package app.runtime;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import useragent.UserAgentPublisher;
import useragent.VersionRegistrar;

public final class HeartBeatPayloadTask implements Callable {
    public final int kind;
    public final HeartBeatController owner;

    public HeartBeatPayloadTask(final HeartBeatController owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Produces {"heartbeats":[{"agent":..., "dates":[...]}, ...], "version":"2"}, gzips it and
     * Base64-encodes it; with no stored heartbeats the array is simply empty.
     */
    private final Object buildPayload() throws IOException, JSONException {
        final HeartBeatController owner = this.owner;
        synchronized (owner) {
            final HeartBeatStorage storage = (HeartBeatStorage)owner.storage.get();
            final ArrayList heartBeats = storage.getAllHeartBeats();
            // Deleted before encoding, so if encoding then throws, the heartbeats already read are
            // lost rather than kept for the next call.
            storage.deleteAllHeartBeats();
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < heartBeats.size(); ++i) {
                final HeartBeatResult heartBeatResult = (HeartBeatResult)heartBeats.get(i);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("agent", (Object)heartBeatResult.userAgent);
                jsonObject.put("dates", (Object)new JSONArray(heartBeatResult.usedDates));
                jsonArray.put((Object)jsonObject);
            }
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("heartbeats", (Object)jsonArray);
            jsonObject2.put("version", (Object)"2");
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Flags 11 = NO_PADDING | NO_WRAP | URL_SAFE
            try (final Base64OutputStream base64OutputStream = new Base64OutputStream((OutputStream)byteArrayOutputStream, 11);
                 final GZIPOutputStream gzipOutputStream = new GZIPOutputStream((OutputStream)base64OutputStream)) {
                gzipOutputStream.write(jsonObject2.toString().getBytes("UTF-8"));
            }
            return byteArrayOutputStream.toString("UTF-8");
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0: {
                return this.buildPayload();
            }
            default: {
                final HeartBeatController owner = this.owner;
                synchronized (owner) {
                    final HeartBeatStorage storage = (HeartBeatStorage)owner.storage.get();
                    final long currentTimeMillis = System.currentTimeMillis();
                    final UserAgentPublisher publisher = (UserAgentPublisher)owner.userAgentProvider.get();
                    final String sdkAgent = publisher.sdkUserAgent;
                    final VersionRegistrar registrar = publisher.registrar;
                    String userAgent;
                    // The user agent is the SDK agent, followed by a space and the registered
                    // versions when there are any; for example, agent "a" with versions rendering
                    // "b" gives "a b".
                    if (!registrar.getRegisteredVersions().isEmpty()) {
                        userAgent = sdkAgent + " " + UserAgentPublisher.toUserAgent(registrar.getRegisteredVersions());
                    }
                    else {
                        userAgent = sdkAgent;
                    }
                    storage.storeHeartBeat(currentTimeMillis, userAgent);
                    return null;
                }
            }
        }
    }
}
