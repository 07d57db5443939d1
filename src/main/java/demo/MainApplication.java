package demo;

import android.app.Application;
import android.util.Log;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Hands the platform list in assets/platform.json to PlatformManager on the main thread, before
 * any activity starts.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("platform.json")) {
            // "\\A" matches only at the start of input, so next() reads the whole file as one
            // token; an empty file throws and is logged below.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            PlatformManager.getInstance().setPlatformParams(new JSONArray(json));
        } catch (Exception e) {
            Log.e("LayaBox", "platform.json:", e);
        }
    }
}
