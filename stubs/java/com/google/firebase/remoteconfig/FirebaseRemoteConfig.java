// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served by this
// machine's registry, and its server is out of reach). It keeps the settings and any defaults the
// app sets; a fetch reads the values from the address that the app's "remote_config_url" string
// names (the server stand-in, stubs/server, answers {"entries": {key: value}}), and activate()
// makes the last fetched values current. Each getter returns the current value for its key, else
// its default, else the static default (empty, 0, false) the SDK gives.
package com.google.firebase.remoteconfig;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private static final Executor FETCHES = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads the values off the main thread; the task fails when the server can't be reached. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.call(FETCHES, () -> {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            int url = context.getResources().getIdentifier("remote_config_url", "string", context.getPackageName());
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(url)).openConnection();
            try (InputStream body = connection.getInputStream()) {
                JSONObject entries = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONObject("entries");
                Map<String, String> read = new HashMap<>();
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    read.put(key, entries.getString(key));
                }
                synchronized (this) {
                    fetched = read;
                }
            } finally {
                connection.disconnect();
            }
            return null;
        });
    }

    /** Makes the last fetched values current: true when there were any, as the SDK answers. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key).trim());
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
