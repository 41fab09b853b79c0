/*
 * Checks what AppDependencies supplies under Robolectric: the scheduling table from get(),
 * wrapping of component specs, style-id validation in fromStyle, the corruption handler and the
 * SQLite open-helper factory. Each test builds its own AppDependencies, so the application context
 * is the only thing the tests share.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import components.ComponentSpec;
import persist.DataCorruptionException;
import transport.DeliveryPriority;
import scheduling.PriorityConfig;
import scheduling.SchedulingConfig;
import scheduling.SchedulingFlag;

@RunWith(RobolectricTestRunner.class)
public class AppDependenciesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void schedulingConfigCoversEveryPriority() {
        // configs is a raw Map keyed by DeliveryPriority, so each value read from it needs a cast
        // to PriorityConfig.
        Map configs = ((SchedulingConfig) new AppDependencies().get()).configs;
        // One entry per enum constant, so a new DeliveryPriority with no config makes this size
        // check fail.
        assertEquals(DeliveryPriority.values().length, configs.size());
        assertEquals(30000L, ((PriorityConfig) configs.get(DeliveryPriority.DEFAULT)).delta);
        // HIGHEST's delta is one thirtieth of DEFAULT's (1000 against 30000).
        assertEquals(1000L, ((PriorityConfig) configs.get(DeliveryPriority.HIGHEST)).delta);
        PriorityConfig veryLow = (PriorityConfig) configs.get(DeliveryPriority.VERY_LOW);
        assertEquals(86400000L, veryLow.delta);
        // Comparing with a singleton set checks that VERY_LOW carries DEVICE_IDLE and no other
        // flag.
        assertEquals(Collections.singleton(SchedulingFlag.DEVICE_IDLE), veryLow.flags);
        assertTrue(((PriorityConfig) configs.get(DeliveryPriority.DEFAULT)).flags.isEmpty());
    }

    @Test
    public void wrapsNamedComponentsAndPassesUnnamedThrough() {
        ComponentSpec named = new ComponentSpec("fire-x", Collections.emptySet(), Collections.emptySet(), 0, 0, c -> "made", Collections.emptySet());
        ComponentSpec unnamed = new ComponentSpec(null, Collections.emptySet(), Collections.emptySet(), 0, 0, c -> "plain", Collections.emptySet());
        List wrapped = new AppDependencies().wrapComponents(() -> Arrays.asList(named, unnamed));
        ComponentSpec first = (ComponentSpec) wrapped.get(0);
        assertEquals("fire-x", first.name);
        // The wrapped spec keeps the name and still yields the original factory's result.
        assertEquals("made", first.factory.create(null));
        // Reference inequality shows the factory object was replaced, not reused.
        assertTrue(first.factory != named.factory);
        // A spec with a null name comes back as the same instance, and list order is kept.
        assertSame(unnamed, wrapped.get(1));
    }

    @Test
    public void calendarItemStyleNeedsNonZeroStyle() {
        assertNotNull(AppDependencies.fromStyle(context, android.R.style.Widget_Button));
        try {
            AppDependencies.fromStyle(context, 0);
            // fail() throws AssertionError, which the IllegalArgumentException catch does not
            // take, so a missing throw fails the test.
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Cannot create a CalendarItemStyle with a styleResId of 0", e.getMessage());
        }
    }

    @Test
    public void corruptionIsRethrownUnchanged() {
        DataCorruptionException corruption = new DataCorruptionException("bad file");
        try {
            new AppDependencies().onCorruption(corruption);
            fail();
        } catch (Throwable thrown) {
            assertSame(corruption, thrown);
        }
    }

    @Test
    public void opensHelperFromConfiguration() {
        // A one-element array lets the anonymous callback record the call, since captured locals
        // must be effectively final.
        boolean[] created = {false};
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            public void onCreate(SupportSQLiteDatabase db) { created[0] = true; }
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) { }
        };
        SupportSQLiteOpenHelper helper = new AppDependencies().create(
                new SupportSQLiteOpenHelper.Configuration(context, "deps.db", callback, false, false));
        assertEquals("deps.db", helper.getDatabaseName());
        // Opening a fresh database for writing is what runs the callback's onCreate.
        helper.getWritableDatabase();
        assertTrue(created[0]);
        helper.close();
    }
}
