// Stand-in for the custom-event analytics SDK the app names thirdparty.events: a named event with attributes.
package thirdparty.events;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomEvent {
    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent putAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
