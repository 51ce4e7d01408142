/*
 * Runs the daily job once under Robolectric, with real Realm storage and the shared weekday
 * restriction list, and reads what the NotificationManager shadow recorded. The test seeds three
 * things the job reads: a restriction for today's weekday, a vehicle whose plate ends with that
 * restriction's first final digit, and the preference that selects that vehicle. clearStore undoes
 * the list entry and the stored vehicles after each test.
 */
package br.com.dormerix.zonaazul.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import app.databinding2.MonthNames;
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay;
import br.com.dormerix.zonaazul.activity.SplashActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import io.realm.Realm;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The daily traffic-restriction job warns a restricted plate on its channel, and a tap on the warning opens the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class DailyWorkerTest {

    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        // Only entries with final plate "12" go, the value the test adds; the list is static and
        // can outlive the test.
        MonthNames.weekDays.removeIf(day -> day.getFinalPlate().equals("12"));
        // Deletes every stored Vehicle, not only the one this test wrote.
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    @Test
    public void restrictedPlateIsWarnedAndTapOpensApp() {
        // Today's restriction, put first so that the job finds it on any day of the week.
        TrafficRestrictionWeekDay weekDay = new TrafficRestrictionWeekDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), "12");
        MonthNames.weekDays.add(0, weekDay);

        Application app = RuntimeEnvironment.getApplication();
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        // "ABC1D2" plus '1', the first character of "12", gives the plate "ABC1D21".
        vehicle.setRegistrationPlate("ABC1D2" + weekDay.getFinalPlate().charAt(0));
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate overwrites a leftover row with id 5 instead of adding a second one.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        // The stored id 5 matches the vehicle above, making it the selected one.
        AppUtils.putLongPref(app, "VEHICLE_SELECTED_ID", 5L);

        // Runnable::run is the executor, so anything handed to it runs at once on the test thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // doWork is called directly and synchronously; nothing goes through WorkManager
        // scheduling.
        new DailyWorker(app, params).doWork();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.traffic_restriction_channel_id), notification.getChannelId());
        assertNotNull(notification.contentIntent);
        // getSavedIntent returns the Intent that the notification's PendingIntent wraps.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }
}
