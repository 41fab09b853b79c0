/*
 * Tests heartbeat recording: the controller stores dated entries per user agent and returns them
 * as a header string, which header() turns back into JSON by Base64-decoding it (URL-safe) and
 * un-gzipping it. Controllers are built with Runnable::run as their executor, so their work
 * finishes on the calling thread and getResult() can be read at once. HeartBeatStorage is also
 * driven directly to check the per-day and size rules.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.UserManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.VersionEntry;
import useragent.UserAgentPublisher;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The agent string is built from "sdk/1" and the version entries, and the tests expect it as
     * "sdk/1 kotlin/2.2".
     */
    private final UserAgentPublisher publisher =
            new UserAgentPublisher("sdk/1", () -> Collections.singleton(new VersionEntry("kotlin", "2.2")));

    private HeartBeatController controller(Set tags) {
        // Runnable::run runs each submitted task synchronously, so no waiting is needed before a
        // result is read.
        return new HeartBeatController(context, "test", tags, () -> publisher, Runnable::run);
    }

    private static JSONObject header(HeartBeatController controller) throws Exception {
        byte[] gzip = Base64.decode((String) controller.getHeartBeatHeader().getResult(), Base64.URL_SAFE);
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // UTC matches the storage's dates: epoch 0 must format as 1970-01-01, which holds only in
        // UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    @Test
    public void flushThenHeaderSendsAgentAndTodayOnceThenEmpty() throws Exception {
        HeartBeatController controller = controller(Collections.singleton("fire-app"));
        controller.flushHeartBeats();
        // A second flush on the same day adds no second date, which the single-heartbeat,
        // single-date assertions below confirm.
        controller.flushHeartBeats();
        JSONObject payload = header(controller);
        assertEquals("2", payload.getString("version"));
        assertEquals(1, payload.getJSONArray("heartbeats").length());
        JSONObject beat = payload.getJSONArray("heartbeats").getJSONObject(0);
        assertEquals("sdk/1 kotlin/2.2", beat.getString("agent"));
        // JSONArray.join quotes each string, so the quotes are stripped; with one date the result
        // is just that date.
        assertEquals(date(System.currentTimeMillis()), beat.getJSONArray("dates").join(",").replace("\"", ""));
        // Sent heartbeats are deleted, and today is not stored again.
        controller.flushHeartBeats();
        assertEquals(0, header(controller).getJSONArray("heartbeats").length());
    }

    @Test
    public void lockedUserOrNoTagsStoresNothing() throws Exception {
        UserManager userManager = context.getSystemService(UserManager.class);
        // While the user is locked, a flush stores nothing and the header is the empty string.
        shadowOf(userManager).setUserUnlocked(false);
        HeartBeatController controller = controller(Collections.singleton("fire-app"));
        controller.flushHeartBeats();
        assertEquals("", controller.getHeartBeatHeader().getResult());
        shadowOf(userManager).setUserUnlocked(true);
        // After unlocking, a controller with an empty tag set flushes; the header still lists no
        // heartbeats.
        controller(Collections.emptySet()).flushHeartBeats();
        assertEquals(0, header(controller).getJSONArray("heartbeats").length());
    }

    @Test
    public void sameDayMovesToLatestAgentAndThirtiethDateDropsOldest() {
        HeartBeatStorage storage = new HeartBeatStorage(context, "rules");
        storage.storeHeartBeat(0L, "a/1");
        // Both stores fall on 1970-01-01 UTC (0 ms and 1000 ms), so the date moves from a/1 to the
        // later agent b/1 and a/1 is no longer listed.
        storage.storeHeartBeat(1000L, "b/1");
        assertEquals(Collections.singletonList(new HeartBeatResult("b/1", new ArrayList<>(Arrays.asList("1970-01-01")))),
                storage.getAllHeartBeats());
        // Days 1 to 29 add 29 dates to the existing one, 30 in all; storing the thirtieth drops
        // the oldest, leaving 29 that start at 1970-01-02.
        for (int day = 1; day < 30; day++) {
            storage.storeHeartBeat(day * 86400000L, "b/1");
        }
        ArrayList dates = ((HeartBeatResult) storage.getAllHeartBeats().get(0)).usedDates;
        assertEquals(29, dates.size());
        assertEquals("1970-01-02", dates.get(0));
    }
}
