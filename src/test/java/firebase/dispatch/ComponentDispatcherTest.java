/*
 * Checks ComponentDispatcher, whose int constructor argument decides what the object does when
 * called. Kind 17 builds a VersionPublisher from the container's version entries, 13 returns
 * SingletonExecutor.INSTANCE, 19 to 23 each call one listener callback, and kind 0 encodes session
 * events and handles report-task results. Each case builds a new dispatcher for its kind.
 */
package firebase.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.firebase.components.ComponentContainer;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.EventListener;
import events.EventSource;
import executors.SingletonExecutor;
import platform.VersionEntry;
import platform.VersionPublisher;
import reports.ReportHandle;
import sessions.SessionEvent;

@RunWith(RobolectricTestRunner.class)
public class ComponentDispatcherTest {
    @Test
    public void createsByKind() {
        // The container ignores the type asked for and returns the same single version entry for
        // any lookup.
        ComponentContainer container = type -> Collections.singleton(new VersionEntry("fire-core", "21.0"));
        VersionPublisher publisher = (VersionPublisher) new ComponentDispatcher(17).create(container);
        // The user agent joins the entry's name and version with a slash.
        assertEquals("fire-core/21.0", publisher.sdkUserAgent);
        // Every publisher shares the one registry.
        assertSame(publisher.registrar, ((VersionPublisher) new ComponentDispatcher(17).create(container)).registrar);
        assertSame(SingletonExecutor.INSTANCE, new ComponentDispatcher(13).create(container));
    }

    @Test
    public void dispatchesEachLifecycleKind() {
        List<String> calls = new ArrayList<>();
        EventSource source = new EventSource();
        EventListener listener = new EventListener() {
            public void onStart(EventSource s) { calls.add(s == source ? "start" : "?"); }
            public void onEnd(EventSource s) { calls.add(s == source ? "end" : "?"); }
            public void onCancel(EventSource s) { calls.add(s == source ? "cancel" : "?"); }
            public void onPause() { calls.add("pause"); }
            public void onResume() { calls.add("resume"); }
        };
        // Kinds 20, 21, 22, 23 and 19 map in order to start, end, cancel, pause and resume. The
        // source is checked by identity, so it must be passed through unchanged.
        for (int kind : new int[] {20, 21, 22, 23, 19}) {
            new ComponentDispatcher(kind).dispatch(listener, source, false);
        }
        assertEquals(Arrays.asList("start", "end", "cancel", "pause", "resume"), calls);
    }

    @Test
    public void encodesSessionEventToJsonBytes() {
        // Fields come out in the order eventType, sessionId, timestampUs, with the long written as
        // a bare number.
        byte[] bytes = (byte[]) new ComponentDispatcher(0).apply(new SessionEvent("SESSION_START", "s-1", 42L));
        assertEquals("{\"eventType\":\"SESSION_START\",\"sessionId\":\"s-1\",\"timestampUs\":42}",
                new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void reportContinuationDeletesFileAndFailsOnlyWhenNotEnqueued() throws IOException {
        ComponentDispatcher dispatcher = new ComponentDispatcher(0);
        File file = File.createTempFile("report", ".json");
        // A successful handle makes then return true and delete the report file.
        assertEquals(true, dispatcher.then(Tasks.forResult(new ReportHandle("r-1", file))));
        assertFalse(file.exists());
        // A file that cannot be deleted still counts as enqueued.
        assertEquals(true, dispatcher.then(Tasks.forResult(new ReportHandle("r-2", file))));
        // A failed task yields false rather than throwing.
        assertEquals(false, dispatcher.then(Tasks.forException(new IOException("offline"))));
    }
}
