/*
 * Declares a Closeable store of events grouped by EventKey, covering insert, count, lookup,
 * pending lists, marking sent, deletion and a per-key last-sent timestamp.
 */
package app.data;

import app.events.EventKey;
import app.events.EventPayload;

import java.io.Closeable;

public interface EventStore extends Closeable {
    long countEvents(EventKey key);

    Iterable getPendingEvents();

    EventRecord insertEvent(EventKey key, EventPayload payload);

    boolean hasEvents(EventKey key);

    void updateLastSent(EventKey key, long timestamp);

    void deleteEvents(Iterable events);

    Iterable getEventsFor(EventKey key);

    int getVersion();

    void markSent(Iterable events);
}
