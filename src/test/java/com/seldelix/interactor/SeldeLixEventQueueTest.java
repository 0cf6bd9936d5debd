/*
 * Checks EventInQueueInteractor, which encodes events through a codec into its queue, and
 * NetworkInteractor, which sends that queue through an EventNetworkGateway. Every tenth saved
 * event publishes a signal on the shared IntEventSubject. A push delivery saved while
 * notifications are blocked is dropped. A STARTED tracker state makes NetworkInteractor send the
 * queued events in one batch. Events leave the queue only when the gateway accepts them, and after
 * stop() nothing more is sent. Every test starts from a cleared queue.
 */
package com.seldelix.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.events.IntEventSubject;
import app.events.TrackerStateHolder;
import app.prefs2.AppPreferences;

import com.seldelix.entity.keys.EventProperties;
import com.seldelix.entity.keys.TrackerState;
import com.seldelix.entity.tracker.SeldeLixEventDetailModel;
import com.seldelix.gatewayimpl.EventNetworkGatewayImpl;
import com.seldelix.gatewayimpl.EventQueueGatewayImpl;
import com.seldelix.gatewayimpl.StringResourceGatewayImpl;

import gateway.EventDetailsCodec;
import gateway.EventNetworkGateway;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import start.AppStart;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's event queue and its sending: events are kept in the queue file until the server took
 * them, and go out only while a tracker is started.
 */
@RunWith(RobolectricTestRunner.class)
public class SeldeLixEventQueueTest {

    /** Encodes an event as its name, enough to tell queued events apart. */
    private final EventDetailsCodec codec = model -> model.getEventName().getBytes(StandardCharsets.UTF_8);

    /**
     * Shared between the queue, which publishes counts on it, and the network interactor that the
     * sending tests build on it.
     */
    private final IntEventSubject intEvents = new IntEventSubject();
    private EventInQueueInteractor queue;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Events pass through the test codec, so the queue holds each event's name as bytes and
        // names() can read them back.
        queue = new EventInQueueInteractor(new EventQueueGatewayImpl(context, null), intEvents, null, codec);
        // Clearing first limits each test's counts to the events that test saved.
        queue.clearEvents();
    }

    private static SeldeLixEventDetailModel event(String name, Map<String, Object> properties) {
        return SeldeLixEventDetailModel.builder().setProjectID("project").setEventName(name)
                .setProperties(properties).build();
    }

    /**
     * Turns queued bytes back into the names the test codec wrote, keeping queue order.
     */
    private static List<String> names(List<byte[]> events) {
        List<String> names = new ArrayList<>();
        for (byte[] event : events) {
            names.add(new String(event, StandardCharsets.UTF_8));
        }
        return names;
    }

    @Test
    public void everyTenthEventSignalsASendAndRemovalKeepsTheOrder() {
        // Subscribed before the saves so that every signal is recorded.
        TestObserver<Integer> signals = intEvents.getIntEvents().test();
        for (int i = 1; i <= 12; i++) {
            queue.saveEvent(event("E" + i, null));
        }

        // Twelve saves give one signal, carrying 10, at the tenth save. The eleventh and twelfth
        // do not reach the next multiple, so no second signal follows.
        signals.assertValues(10);
        assertEquals(12, queue.getEventCount());
        // removeEvents(4) drops the four oldest, E1 to E4, so of the eight left E5 is first and
        // E12 is last.
        queue.removeEvents(4);
        List<String> left = names(queue.getEvents());
        assertEquals(8, left.size());
        assertEquals("E5", left.get(0));
        assertEquals("E12", left.get(7));
    }

    @Test
    public void aPushDeliveredWhileNotificationsAreBlockedIsNotQueued() {
        Map<String, Object> blocked = new HashMap<>();
        blocked.put("grx_notificationType", "PUSH");
        blocked.put(EventProperties.PUSHNOTI_STATUS.getKey(), "Blocked");
        // A delivered PUSH whose status is Blocked is dropped when saved, so the queue stays
        // empty.
        queue.saveEvent(event("NOTI_DELIVERED", blocked));
        assertEquals(0, queue.getEventCount());

        // The map is reused with only the status changed, so the status alone decides that this
        // event is queued.
        blocked.put(EventProperties.PUSHNOTI_STATUS.getKey(), "Enabled");
        queue.saveEvent(event("NOTI_DELIVERED", blocked));
        assertEquals(1, queue.getEventCount());
    }

    /** Takes what it is sent, or refuses everything while it is down. */
    private static final class Server implements EventNetworkGateway {
        /**
         * Each accepted call is recorded as its list of names, one list per batch.
         */
        final List<List<String>> batches = new ArrayList<>();
        /**
         * While true, sendEvents reports failure, which must leave the events queued.
         */
        boolean down;

        @Override
        public boolean sendEvents(List<byte[]> events) {
            if (down) {
                return false;
            }
            batches.add(names(events));
            return true;
        }
    }

    @Test
    public void queuedEventsGoOutOnlyWhileATrackerIsStartedAndStayUntilTaken() {
        Server server = new Server();
        TrackerStateHolder states = new TrackerStateHolder();
        // Building the interactor is enough to hook it to the tracker states. Nothing goes out yet
        // because no tracker is started.
        NetworkInteractor network = new NetworkInteractor(Schedulers.trampoline(), server, queue, intEvents, states,
                new AppPreferences(RuntimeEnvironment.getApplication()));
        queue.saveEvent(event("A", null));
        queue.saveEvent(event("B", null));
        assertTrue(server.batches.isEmpty());

        // STARTED sends both queued events as one batch in save order, and the accepted batch is
        // removed from the queue.
        states.getTrackerStates().onNext(TrackerState.STARTED);
        assertEquals(Collections.singletonList(List.of("A", "B")), server.batches);
        assertEquals(0, queue.getEventCount());

        // While the server refuses, event C stays queued after the signal.
        server.down = true;
        queue.saveEvent(event("C", null));
        intEvents.getIntEvents().onNext(1);
        assertEquals(1, queue.getEventCount());

        server.down = false;
        // After stop(), a signal sends nothing even though the server accepts again. The batch
        // list still holds only the first batch, and C remains queued.
        network.stop();
        intEvents.getIntEvents().onNext(1);
        assertEquals(1, server.batches.size());
        assertFalse(queue.getEvents().isEmpty());
    }

    @Test
    public void queuedEventsAreTakenByTheEventServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The local feed server receives what EventNetworkGatewayImpl sends, so sending over a
        // real connection can be checked.
        AppStart.startFeedServer();
        try {
            TrackerStateHolder states = new TrackerStateHolder();
            // No reference to the interactor is kept, because its subscriptions alone drive the
            // sending.
            new NetworkInteractor(Schedulers.trampoline(), new EventNetworkGatewayImpl(new StringResourceGatewayImpl(context),
                    Schedulers.trampoline(), null, context), queue, intEvents, states, new AppPreferences(context));
            queue.saveEvent(event("A", null));
            queue.saveEvent(event("B", null));

            states.getTrackerStates().onNext(TrackerState.STARTED);
            // An empty queue means the real gateway reported the batch as taken.
            assertEquals(0, queue.getEventCount());
        } finally {
            AppStart.stopFeedServer();
        }
    }
}
