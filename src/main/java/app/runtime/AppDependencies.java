/*
 * Collects many unrelated callbacks and factories behind one class, usable through any of the
 * interfaces it implements or through its static instances. It lazily builds and caches the Room
 * database with its seed callback, turns a style resource into validated insets, builds the SQLite
 * open helper, the analytics connector component and the scheduling config for delivery
 * priorities. It also renames registrar components by wrapping named ones in a
 * NamedComponentFactory, and rethrows data-corruption exceptions unchecked. Several interface
 * callbacks are empty or return fixed values.
 */
package app.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.google.android.gms.internal.play_billing.zzkh;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import common.Utils;

import components.ComponentCreator;
import components.ComponentSpec;
import components.NamedComponentFactory;

import database.SeedTasksCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import listview.ScrollListener;

import logging.EventLogger;

import mapping.Mapper;

import org.json.JSONObject;

import persist.CorruptionPolicy;
import persist.DataCorruptionException;

import scheduling.PriorityConfig;
import scheduling.SchedulingConfig;
import scheduling.SchedulingFlag;

import shape.FixedCornerSize;
import shape.ShapeModel;

import time.WallClock;

import transport.DeliveryPriority;
import transport.InstanceProvider;

import ui.attrs.StyleableAttrs;

public class AppDependencies implements CorruptionPolicy, ComponentCreator, InstanceProvider, SupportSQLiteOpenHelper.Factory, MenuPresenter.Callback, EventLogger, ScrollListener, Mapper {
    public static AppDependencies instance;
    public static final AppDependencies defaultInstance = new AppDependencies();
    public static final AppDependencies secondaryInstance = new AppDependencies();

    public AppDependencies(JSONObject json) {
        json.optString("billingPeriod");
        json.optString("priceCurrencyCode");
        json.optString("formattedPrice");
        json.optLong("priceAmountMicros");

        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }

    public AppDependencies() {}

    /**
     * Returns the cached database when set; otherwise builds and caches one while holding the
     * database class's lock.
     */
    public SimpleToDoListDatabase getDatabase(Context context) {
        SimpleToDoListDatabase temp = SimpleToDoListDatabase.instance;
        if (temp != null) return temp;

        synchronized(SimpleToDoListDatabase.class) {
            // Checked again under the lock so that two threads that both saw null before locking
            // build only one database between them.
            if (SimpleToDoListDatabase.instance != null) return SimpleToDoListDatabase.instance;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, SimpleToDoListDatabase.class, "simple_to_do_list_database");
            SeedTasksCallback callback = SimpleToDoListDatabase.callback;
            Intrinsics.checkNotNullParameter(callback, "callback");
            // The seed callback is added before build so it belongs to the built database.
            builder.addCallback(callback);
            SimpleToDoListDatabase INSTANCE = (SimpleToDoListDatabase)builder.build();
            // Stored before returning so that later calls take the unlocked fast path above.
            SimpleToDoListDatabase.instance = INSTANCE;
            return INSTANCE;
        }
    }

    /**
     * Rejects a zero style resource id, then reads the insets into a Rect in the order left =
     * index 0, top = index 2, right = index 1, bottom = index 3, resolves colors and a shape
     * model, and finally checks that each inset is non-negative.
     */
    public static AppDependencies fromStyle(Context paramContext, int styleResId) {
        Utils.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray obtainStyledAttributes = paramContext.obtainStyledAttributes(styleResId, StyleableAttrs.listAttrs);
        Rect rect = new Rect(obtainStyledAttributes.getDimensionPixelOffset(0, 0), obtainStyledAttributes.getDimensionPixelOffset(2, 0), obtainStyledAttributes.getDimensionPixelOffset(1, 0), obtainStyledAttributes.getDimensionPixelOffset(3, 0));
        Utils.getColorStateList(paramContext, obtainStyledAttributes, 4);
        Utils.getColorStateList(paramContext, obtainStyledAttributes, 9);
        Utils.getColorStateList(paramContext, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeModel.builderFor(paramContext, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0), new FixedCornerSize(0)).build();
        // Recycled before the checks below; they read the Rect's own copied values, not the
        // TypedArray.
        obtainStyledAttributes.recycle();
        AppDependencies style = new AppDependencies();
        Utils.checkNonNegative(rect.left);
        Utils.checkNonNegative(rect.top);
        Utils.checkNonNegative(rect.right);
        Utils.checkNonNegative(rect.bottom);
        return style;
    }

    /**
     * Builds one straight segment from the point (start, end) to the point (multiplier, divisor);
     * all four arguments are used as plain coordinates.
     */
    public static Path createLinePath(float start, float end, float multiplier, float divisor) {
        Path path = new Path();
        path.moveTo(start, end);

        path.lineTo(multiplier, divisor);

        return path;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean z) {

    }

    @Override
    public Object apply(Object runnable) {
        // Any argument that is not a zzkh fails here with ClassCastException.
        return ((zzkh) runnable).zzQ();
    }

    @Override
    public Object onCorruption(DataCorruptionException exception) {
        // Never returns normally: the checked exception escapes without being declared, by way of
        // sneakyThrow.
        throw sneakyThrow(exception);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Only context, name, callback and the no-backup flag are taken from the configuration.
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        // Returning false reports that this callback did not handle the submenu.
        return false;
    }

    @Override
    public Object createComponent(ComponentContainer container) {
        return AnalyticsConnectorRegistrar.zza(container);
    }

    /**
     * Builds the delivery scheduling config: DEFAULT waits 30 s, HIGHEST 1 s and VERY_LOW one day
     * and also needs the device to be idle; all three share a one-day second bound.
     */
    @Override
    public Object get() {
        WallClock clock = new WallClock();
        HashMap map = new HashMap<>();
        Set noFlags = Collections.EMPTY_SET;
        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // Delays per priority, in milliseconds.
        map.put(DeliveryPriority.DEFAULT, new PriorityConfig(30000L, 86400000L, noFlags));
        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(DeliveryPriority.HIGHEST, new PriorityConfig(1000L, 86400000L, noFlags));
        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        Set flags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new SchedulingFlag[]{SchedulingFlag.DEVICE_IDLE})));
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(DeliveryPriority.VERY_LOW, new PriorityConfig(86400000L, 86400000L, flags));
        // Passes only when DeliveryPriority has at most three constants; with four, 3 >= 4 fails
        // and the method throws instead of returning a partial config.
        if (map.keySet().size() >= DeliveryPriority.values().length) {
            new HashMap<>();
            return new SchedulingConfig(clock, map);
        } else {
            throw new IllegalStateException("Not all priorities have been configured");
        }
    }

    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // Without GET_SIGNATURES, signatures is not filled in. An unknown
        // package throws NameNotFoundException.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Keeps the registrar's order; a spec with a name is replaced by a copy whose factory is a
     * NamedComponentFactory wrapping the original spec, and a spec without a name is added
     * unchanged.
     */
    public List wrapComponents(ComponentRegistrar _componentRegistrar) {
        ArrayList<ComponentSpec> arrayList = new ArrayList<>();

        for (ComponentSpec component : (List<ComponentSpec>) _componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                NamedComponentFactory _component = new NamedComponentFactory(4, name, component);
                component = new ComponentSpec(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, _component, component.publishedEvents);
            }
            arrayList.add(component);
        }

        return arrayList;
    }

    @Override
    public void logEvent(Bundle bundle) {
        // The message is only written when that tag is loggable at debug level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void onScrollLimit(int superState, int listPosition, int taskId, boolean top) {

    }

    @Override
    public void onScrollProgress(int listPosition, int paddingTop, int paddingBottom, int taskId) {

    }

    // Rethrows a throwable without declaring its checked type.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is needed; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
