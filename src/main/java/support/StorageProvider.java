/*
 * A Provider that builds a new HeartBeatStorage from the stored context and name on every get, so
 * separate calls never share one instance.
 */
package support;

import android.content.Context;

import app.runtime.HeartBeatStorage;

import inject.Provider;

public final class StorageProvider implements Provider {
    private final Context context;
    private final String name;

    public StorageProvider(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public Object get() {
        return new HeartBeatStorage(context, name);
    }
}
