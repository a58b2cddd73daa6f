package app.animation;

import android.content.Context;

public class ErrorLogPaths {
    public static  String getLogPath(Context context){
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(context.getApplicationContext());
        return  deviceIdProvider.getDeviceId();
    }
}
