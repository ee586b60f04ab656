package com.zaltevo.ylcapplication.core;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.zaltevo.ylcapplication.AppTest;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.office.AttendanceTest;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The location service: fixes fill CurrentLocation, GET_LOCATION is answered, WORK_ON uploads positions. */
public class LocationServiceTest extends AppTest {

    private static Location fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** The positions a user uploaded (seeded ones have no creator). */
    private static List<JsonObject> tracksOf(int user) {
        List<JsonObject> all = server.records("track");
        all.removeIf(t -> !t.has("creator") || t.get("userId").getAsInt() != user);
        return all;
    }

    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void fixesAreAnsweredAndUploadedWhileAtWork() throws Exception {
        AttendanceTest.clockIn("13800000002", "施工现场");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        locations.simulateLocation(fix(39.9301, 116.4202));
        ShadowLooper.idleMainLooper();
        assertEquals(39.9301, CurrentLocation.latitude, 0);

        // at the next start, an employee clocked in today (on duty, jobStatus 1) makes the main screen send WORK_ON
        MainActivity main = login("13800000002");
        assertEquals(LocationService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        await(() -> !tracksOf(2).isEmpty());
        assertEquals("39.9301", tracksOf(2).get(0).get("latitude").getAsString());
        assertEquals("116.4202", tracksOf(2).get(0).get("longitude").getAsString());

        final boolean[] answered = {false};
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answered[0] = true;
            }
        }, new IntentFilter(Constant.ACTION_LOCATION));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // fixes come at most every 5 s
        broadcasts.sendBroadcast(new Intent(Constant.ACTION_GET_LOCATION));
        ShadowLooper.idleMainLooper();
        assertEquals(false, answered[0]);
        locations.simulateLocation(fix(39.9402, 116.4303));
        await(() -> answered[0]);
        assertEquals(116.4303, CurrentLocation.longitude, 0);

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        await(() -> "39.9402".equals(last(tracksOf(2)).get("latitude").getAsString()));

        broadcasts.sendBroadcast(new Intent(Constant.ACTION_WORK_OFF));
        settle();
        int uploaded = tracksOf(2).size();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        settle();
        assertEquals(uploaded, tracksOf(2).size());
        service.onDestroy();
    }
}
