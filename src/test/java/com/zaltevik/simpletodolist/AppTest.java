package com.zaltevik.simpletodolist;

import com.zaltevik.simpletodolist.util.db.SimpleToDoListDatabase;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app's Robolectric tests: each test gets a fresh database, and work that the app
 * hands to background executors is awaited while the main looper runs.
 */
public abstract class AppTest {
    @After
    public void closeDatabase() {
        // The database is a static singleton. Closing and clearing it makes the next test open a
        // fresh one.
        SimpleToDoListDatabase database = SimpleToDoListDatabase.instance;
        if (database != null) {
            database.close();
            SimpleToDoListDatabase.instance = null;
        }
    }

    protected static void await(BooleanSupplier condition) {
        // Polls up to 200 times with 25 ms sleeps, about 5 s, idling the main looper each time so
        // posted results are delivered.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
