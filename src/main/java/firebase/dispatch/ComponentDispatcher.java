/*
 * Serves as one multi-purpose callback whose final kind, set at construction, decides what
 * release, dispatch and create do, while apply, onPermissionResult, onError, onFailure and then
 * ignore it. apply turns a session event into UTF-8 bytes. create builds Firebase components from
 * a ComponentContainer. then reports whether a Crashlytics report was enqueued and deletes its
 * file. kind is the only state an instance holds.
 */
package firebase.dispatch;

import android.util.Log;

import com.google.firebase.components.ComponentContainer;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentFactory;

import events.EventListener;
import events.EventNotifier;
import events.EventSource;

import executors.SingletonExecutor;

import inject.Provider;
import inject.ProviderHandler;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import logging.Logger;

import platform.VersionEntry;
import platform.VersionPublisher;
import platform.VersionRegistry;

import reports.ReportHandle;

import result.PermissionCallback;

import sessions.SessionEvent;
import sessions.SessionEvents;

import kotlin.text.Charsets;

import transport.PayloadTransformer;
import transport.ScheduleCallback;

public final class ComponentDispatcher implements ComponentFactory, PermissionCallback, ProviderHandler, OnFailureListener, PayloadTransformer, EventNotifier, Continuation, ScheduleCallback {
    /**
     * Selects the branch in each switching method, and any unlisted value takes that method's
     * default: kind 5, for example, calls onResume in dispatch, builds through
     * FirebaseSessionsRegistrar.a in create and throws in release.
     */
    public final int kind;

    public ComponentDispatcher(int i) {
        this.kind = i;
    }

    private final void discard(Provider provider) {
    }

    @Override
    public void release(Provider provider) {
        // Only kind 8 returns quietly. For every other kind provider.get() runs first, so its side
        // effects happen, and an exception from it propagates in place of the ClassCastException
        // that follows.
        switch (this.kind) {
            case 8:
                return;
            default:
                // Every other kind cannot use the provided value.
                provider.get();
                throw new ClassCastException();
        }
    }

    @Override
    public Object apply(Object obj) {
        // An argument that is not a SessionEvent fails here with ClassCastException, before
        // anything is encoded or logged.
        SessionEvent it = (SessionEvent) obj;
        String encoded = SessionEvents.ENCODER.encode(it);
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
        final Charset charset = Charsets.UTF_8;
        final byte[] bytes = encoded.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }

    @Override
    public void dispatch(EventListener listener, EventSource instance, boolean beforeHistory) {
        // beforeHistory is ignored. Kind 23 calls onPause and every kind outside 20 to 23 calls
        // onResume, and neither of those receives the instance.
        switch (this.kind) {
            case 20:
                listener.onStart(instance);
                break;
            case 21:
                listener.onEnd(instance);
                break;
            case 22:
                listener.onCancel(instance);
                break;
            case 23:
                listener.onPause();
                break;
            default:
                listener.onResume();
                break;
        }
    }

    @Override
    public void onPermissionResult(Object object) {
        // The value is not used beyond this check: a non-Boolean throws ClassCastException here,
        // and null fails the null-parameter check.
        Intrinsics.checkNotNullParameter((Boolean) object, "isGranted");
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public Object create(ComponentContainer container) {
        // Every kind not listed, such as 3 to 8, 14 to 16, 18 to 27 or anything above 28, falls to
        // FirebaseSessionsRegistrar.a.
        return switch (this.kind) {
            case 0 -> TransportRegistrar.c(container);
            case 1 -> TransportRegistrar.b(container);
            case 2 -> TransportRegistrar.a(container);
            case 9 -> FirebaseInstallationsRegistrar.a(container);
            case 10 -> (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 11 -> (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 12 -> (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 13 -> {
                yield SingletonExecutor.INSTANCE;
            }
            case 17 -> {
                // Collects the VersionEntry components registered in the container into the set
                // handed to the publisher.
                Set versions = container.setOf(VersionEntry.class);
                VersionRegistry registry = VersionRegistry.instance;
                // Creates the shared registry at most once per class lock. The unlocked read skips
                // the lock once the registry is set, and the second read under the lock stops two
                // racing callers from each creating one.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0, (byte) 0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                yield new VersionPublisher(versions, registry);
            }
            case 28 -> FirebaseSessionsRegistrar.b(container);
            default -> FirebaseSessionsRegistrar.a(container);
        };
    }

    @Override
    public void onFailure(Exception e) {
        // Only logs the failure and does not rethrow it.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    @Override
    public Object then(Task task) {
        // The returned Boolean reflects the enqueue outcome only, so a report file that cannot be
        // deleted logs a warning but still yields true.
        boolean success;
        if (task.isSuccessful()) {
            ReportHandle report = (ReportHandle) task.getResult();
            Logger logger = Logger.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.identifier);
            File file = report.file;
            success = true;
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath(), (Throwable) null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            success = false;
        }
        return success;
    }

    /**
     * The first argument is ignored, so this behaves exactly like the single-argument constructor.
     */
    public ComponentDispatcher(Object object, int i) {
        this.kind = i;
    }

}
