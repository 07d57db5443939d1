package demo;

import android.app.Activity;

/**
 * The game screen that SplashActivity opens after login. The game engine that runs in it is not
 * part of this project.
 */
public class MainActivity extends Activity {
}
