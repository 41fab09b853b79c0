/*
 * Updates the stored heartbeat dates inside a settings edit, given the store, a date tag, a
 * user-agent value and the key of the date set to add to. A repeat of the last stored date only
 * moves the date between user agents, while a new date is added, raises the stored count and
 * becomes the new last date. The count is capped through the store's cleanup when it would reach
 * 30.
 */
package app.runtime;

import java.util.Collection;
import java.util.HashSet;

import kotlin.jvm.functions.Function1;

import settings.MutableSettings;
import settings.SettingKey;

import support.PrefsHelper;

public final class UsedDatesUpdater implements Function1 {
    public final SettingKey listKey;
    public final HeartBeatStorage store;
    public final String tag;
    public final String value;

    public UsedDatesUpdater(final HeartBeatStorage store, final String tag, final String value, final SettingKey listKey) {
        this.store = store;
        this.tag = tag;
        this.value = value;
        this.listKey = listKey;
    }

    @Override
    public final Object invoke(final Object o) {
        final HeartBeatStorage store = this.store;
        final String tag = this.tag;
        final String value = this.value;
        final SettingKey listKey = this.listKey;
        final MutableSettings settings = (MutableSettings)o;
        final SettingKey lastDateKey = HeartBeatStorage.lastStoredDateKey;
        if (((String) PrefsHelper.getOrDefault(settings, lastDateKey, "")).equals(tag)) {
            // Same date as last time: only move it when the stored user agent differs.
            final SettingKey storedKey = store.getStoredUserAgentKey(settings, tag);
            // Nothing changes when no user agent is stored for the date, or when the stored one
            // already matches value.
            if (storedKey == null || storedKey.name.equals(value)) {
                return null;
            }
            synchronized (store) {
                store.removeStoredDate(settings, tag);
                // Adds to a fresh copy of the stored set and puts that copy back, so the stored
                // collection is replaced rather than changed in place.
                final HashSet set = new HashSet<>((Collection)PrefsHelper.getOrDefault(settings, listKey, new HashSet()));
                set.add(tag);
                settings.put(listKey, set);
            }
        }
        else {
            final SettingKey countKey = HeartBeatStorage.heartBeatCountKey;
            // A missing count starts at 0; for example, a stored count of 5 is written back as 6,
            // while 29 triggers cleanup and the returned count plus one is stored.
            long longValue = (long) PrefsHelper.getOrDefault(settings, countKey, 0L);
            // On reaching 30 entries the storage cleans up and returns the count to continue from.
            if (longValue + 1L == 30L) {
                longValue = store.cleanUpStoredHeartBeats(settings);
            }
            final HashSet set2 = new HashSet<>((Collection)PrefsHelper.getOrDefault(settings, listKey, new HashSet()));
            set2.add(tag);
            settings.put(listKey, set2);
            settings.put(countKey, longValue + 1L);
            settings.put(lastDateKey, tag);
        }
        return null;
    }
}
