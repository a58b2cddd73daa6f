/*
 * Returns a device id from a DeviceIdProvider built on the application context.
 */
package app.animation;

import android.content.Context;

public class DeviceUtil {
    public static  String getUniqueId(Context context){
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(context.getApplicationContext());
        return  deviceIdProvider.getDeviceId();
    }
}
