// Stand-in for the custom-event analytics SDK the app names thirdparty.events: records each logged event.
package thirdparty.events;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {
    private static final EventTracker instance = new EventTracker();
    public final List<CustomEvent> events = new ArrayList<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public synchronized void logEvent(CustomEvent event) {
        events.add(event);
    }
}
