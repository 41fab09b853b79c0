/*
 * Records the days on which each user agent was active, in one private SharedPreferences file per
 * storage name. storeHeartBeat turns a timestamp into a UTC day string and hands the write to an
 * updater. The public methods take this object's lock. The three helper methods work on a settings
 * object passed in by the caller and take no lock themselves. Only values that are sets count as
 * heartbeats, so the scalar keys stored in the same file are skipped by every scan.
 */
package app.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import settings.MutableSettings;
import settings.SettingKey;

import support.PrefsHelper;

/**
 * Heartbeats in SharedPreferences: one string set of used dates (yyyy-MM-dd, UTC) per user agent,
 * plus the keys below.
 */
public final class HeartBeatStorage {
    /**
     * Scalar key in the same file as the date sets; the set-only scans below never treat it as an
     * agent.
     */
    public static final SettingKey lastStoredDateKey = new SettingKey("last-used-date");
    /**
     * Scalar counter; deleteAllHeartBeats writes it back to 0.
     */
    public static final SettingKey heartBeatCountKey = new SettingKey("fire-count");
    public static final SettingKey globalHeartBeatKey = new SettingKey("fire-global");

    private final SharedPreferences prefs;

    public HeartBeatStorage(Context context, String name) {
        // The storage name is appended to the file name, so storages with different names never
        // share data.
        this.prefs = context.getSharedPreferences("HeartBeatStorage" + name, Context.MODE_PRIVATE);
    }

    public synchronized void storeHeartBeat(long millis, String userAgent) {
        // Locale.US keeps the digits ASCII. The fixed yyyy-MM-dd form makes string order match
        // date order, which the sorting and oldest-date search rely on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // UTC keeps the day boundary the same whatever time zone the device is set to.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date(millis));
        PrefsHelper.edit(prefs, new UsedDatesUpdater(this, date, userAgent, new SettingKey(userAgent)));
    }

    public synchronized ArrayList getAllHeartBeats() {
        ArrayList<HeartBeatResult> results = new ArrayList<>();
        // Reads a snapshot of the file. Any entry whose value is not a set is left out.
        for (Map.Entry<String, Object> entry : PrefsHelper.read(prefs).asMap().entrySet()) {
            if (entry.getValue() instanceof Set) {
                ArrayList<String> dates = new ArrayList<>((Set<String>) entry.getValue());
                // A plain string sort gives chronological order because of the date format.
                Collections.sort(dates);
                results.add(new HeartBeatResult(entry.getKey(), dates));
            }
        }
        return results;
    }

    /**
     * Drops every agent's dates; the last stored date stays, so the same day is not stored again.
     */
    public synchronized void deleteAllHeartBeats() {
        // Removes only set-valued entries, then resets the count to 0. The other scalar keys stay
        // as they are.
        PrefsHelper.edit(prefs, o -> {
            MutableSettings settings = (MutableSettings) o;
            for (Map.Entry<String, Object> entry : settings.asMap().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    settings.remove(new SettingKey(entry.getKey()));
                }
            }
            settings.put(heartBeatCountKey, 0L);
            return null;
        });
    }

    /** The key of the agent whose dates hold date, or null. */
    public SettingKey getStoredUserAgentKey(MutableSettings settings, String date) {
        // Returns the first agent found in map order. If several agents hold the same date, which
        // one is returned depends on that order.
        for (Map.Entry<String, Object> entry : settings.asMap().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(date)) {
                return new SettingKey(entry.getKey());
            }
        }
        return null;
    }

    /** Removes date from every agent; an agent left without dates is removed. */
    public void removeStoredDate(MutableSettings settings, String date) {
        for (Map.Entry<String, Object> entry : settings.asMap().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(date)) {
                // Changes a copy and writes it back with put, so the set read from the settings is
                // not altered in place.
                HashSet<String> dates = new HashSet<>((Set<String>) entry.getValue());
                dates.remove(date);
                SettingKey key = new SettingKey(entry.getKey());
                // Removing the key rather than storing an empty set keeps empty agents out of
                // getAllHeartBeats and the counts.
                if (dates.isEmpty()) {
                    settings.remove(key);
                } else {
                    settings.put(key, dates);
                }
            }
        }
    }

    /** Removes the oldest stored date and returns how many dates remain. */
    public long cleanUpStoredHeartBeats(MutableSettings settings) {
        // Finds the smallest date string across all agents. With no set entries, oldest stays
        // null, nothing is removed and 0 is returned.
        String oldest = null;
        for (Object value : settings.asMap().values()) {
            if (value instanceof Set) {
                for (String date : (Set<String>) value) {
                    if (oldest == null || date.compareTo(oldest) < 0) {
                        oldest = date;
                    }
                }
            }
        }
        if (oldest != null) {
            // This removes the date from every agent holding it. For example, agent A holds {d1,
            // d3} and agent B holds {d1, d2}. Both lose d1, and the method returns 2.
            removeStoredDate(settings, oldest);
        }
        // Counts dates again after removal, so a date shared by two agents counts twice.
        long remaining = 0;
        for (Object value : settings.asMap().values()) {
            if (value instanceof Set) {
                remaining += ((Set) value).size();
            }
        }
        return remaining;
    }
}
