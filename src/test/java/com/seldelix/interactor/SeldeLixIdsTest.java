/*
 * Checks UserIdInteractor and SessionIdInteractor against the app's preferences. The user id is
 * made on the first request, stored, and announced once with its project id. Later requests, and
 * later interactors, get the stored id back. The session id is stored and replaced once a request
 * comes more than the session duration after its last use. A launch check while the app is in
 * FOREGROUND publishes the project and the current session id on the SessionProjectGate. Two test
 * doubles let the test drive the lifecycle and the clock.
 */
package com.seldelix.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import app.events.SessionProjectGate;
import app.events.StringEventSubject;
import app.info.SessionProjectId;
import app.prefs2.AppPreferences;

import com.seldelix.entity.keys.GrxAppState;
import com.seldelix.gatewayimpl.ClockAndIdGatewayImpl;
import com.seldelix.gatewayimpl.DeviceInfoGatewayImpl;

import gateway.ApplicationLifecycleGateway;
import gateway.ClockAndIdProvider;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's user id (made once and kept) and session id (kept while the app is used, renewed after
 * the session duration, announced for the app launch event).
 */
@RunWith(RobolectricTestRunner.class)
public class SeldeLixIdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both ids persist here, and the assertions read them back to check what was stored.
     */
    private final AppPreferences preferences = new AppPreferences(context);

    @Test
    public void theUserIdIsMadeOnceStoredAndAnnouncedForItsProject() {
        StringEventSubject created = new StringEventSubject();
        TestObserver<String> announced = created.getStringEvents().test();
        UserIdInteractor users = new UserIdInteractor(preferences, new ClockAndIdGatewayImpl(), created,
                new DeviceInfoGatewayImpl(context));

        String id = users.getUserId("project");
        assertFalse(id.isEmpty());
        // A second request returns the same id instead of making another.
        assertEquals(id, users.getUserId("project"));
        assertEquals(id, preferences.getUserId());
        // The announcement carries the project id, not the user id.
        announced.assertValues("project");

        // A new interactor on the same preferences reads the stored id. Since nothing new is made,
        // nothing more is announced.
        UserIdInteractor later = new UserIdInteractor(preferences, new ClockAndIdGatewayImpl(), created,
                new DeviceInfoGatewayImpl(context));
        assertEquals(id, later.getUserId("project"));
        announced.assertValueCount(1);
    }

    /** The app's lifecycle as a stream that the test drives. */
    private static final class Lifecycle implements ApplicationLifecycleGateway {
        /**
         * A BehaviorSubject replays its latest state to a new subscriber, so a state pushed before
         * checkAppLaunch is still seen by it.
         */
        final BehaviorSubject<GrxAppState> states = BehaviorSubject.create();

        /**
         * Left empty, because the test pushes states itself instead of observing a real lifecycle.
         */
        @Override
        public void observeLifecycle() {
        }

        @Override
        public Subject<GrxAppState> getAppStateStream() {
            return states;
        }

        /**
         * Does nothing, because these tests never need a resume emitted.
         */
        @Override
        public void emitResume() {
        }
    }

    /** Real ids, a clock that the test sets. */
    private static final class Clock implements ClockAndIdProvider {
        /**
         * Starts at the real time. Tests move it to set when a session was last used.
         */
        long now = System.currentTimeMillis();

        @Override
        public long getCurrentTimeMillis() {
            return now;
        }

        @Override
        public String createUuid(String androidId) {
            // Ids come from the real generator, so a renewed session gets a different id.
            return new ClockAndIdGatewayImpl().createUuid(androidId);
        }
    }

    @Test
    public void theSessionIsKeptWhileUsedAndRenewedAfterItsDuration() {
        Clock clock = new Clock();
        SessionIdInteractor sessions = new SessionIdInteractor(preferences, new SessionProjectGate(),
                new AppLifecycleInteractor(new Lifecycle(), Schedulers.trampoline()), clock);

        // The first request makes the session id and stamps its last use with the clock's time.
        String first = sessions.getSessionId("project");
        assertEquals(first, sessions.getSessionId("project"));
        assertEquals(first, preferences.getSessionId());

        // The last use is stamped 31 minutes back, past the 30 minute default duration.
        clock.now = System.currentTimeMillis() - 31 * 60 * 1000L;
        // The last use was recent, so this request still returns the first id while stamping its
        // use 31 minutes back.
        assertEquals(first, sessions.getSessionId("project"));
        clock.now = System.currentTimeMillis();
        // With the clock at the real time again, 31 minutes have passed since the stamped use,
        // beyond the 30 minute duration, so this request makes and stores a new id.
        String second = sessions.getSessionId("project");
        assertNotEquals(first, second);
        assertEquals(second, preferences.getSessionId());
    }

    @Test
    public void aLaunchInTheForegroundAnnouncesTheNewSession() {
        Lifecycle lifecycle = new Lifecycle();
        SessionProjectGate gate = new SessionProjectGate();
        TestObserver<SessionProjectId> launches = gate.getSessionProjectIds().test();
        SessionIdInteractor sessions = new SessionIdInteractor(preferences, gate,
                new AppLifecycleInteractor(lifecycle, Schedulers.trampoline()), new Clock());

        // While the app is in the background, a launch check publishes nothing.
        lifecycle.states.onNext(GrxAppState.BACKGROUND);
        sessions.checkAppLaunch("project");
        launches.assertNoValues();

        // Once the state is FOREGROUND, the same check publishes one launch carrying the project
        // and the session id now held in the preferences.
        lifecycle.states.onNext(GrxAppState.FOREGROUND);
        sessions.checkAppLaunch("project");
        launches.assertValueCount(1);
        assertEquals("project", launches.values().get(0).getProjectId());
        assertEquals(preferences.getSessionId(), launches.values().get(0).getSessionId());
    }
}
