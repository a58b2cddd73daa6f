// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message read from the Bundle it is given,
// under the keys FCM uses ("google.message_id", "gcm.notification.*"; other keys are the data).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // The keys from, message_type and collapse_key and any non-string values are kept
            // here, where the real class drops them.
            if (!key.startsWith("google.") && !key.startsWith("gcm.")) data.put(key, String.valueOf(bundle.get(key)));
        }
        return data;
    }

    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    public Notification getNotification() {
        return bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body")
                ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.notification.title");
        }

        public String getBody() {
            return bundle.getString("gcm.notification.body");
        }

        public String getChannelId() {
            return bundle.getString("gcm.notification.android_channel_id");
        }
    }
}
