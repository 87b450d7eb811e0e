/*
 * Gives the Robolectric tests one shared web service on loopback and helpers to drive the app
 * against it. Before each test, BASE_URL is pointed back at that server, which undoes any earlier
 * test that redirected it. Tests register users through api() under fresh emails from newEmail.
 * They drive Login through logIn and call await to pump the main looper until Retrofit's callbacks
 * have run.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.torsania.earn.joker_theearningapp.Parsing.ResponseUser;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiInterface;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.WebService;

/** Runs the web service stand-in on loopback for the app's tests, with their shared steps. */
public abstract class AppTest {
    /**
     * Static, so one server and the users it holds last across every test in the run.
     */
    static WebService server;
    /**
     * Counts the emails handed out, so each test registers an address the shared server has not
     * seen; a repeated email is refused.
     */
    static int users;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) server = new WebService(0);
        // Reset for every test, because several tests point BASE_URL at a missing path or a closed
        // port.
        ApiClient.BASE_URL = server.url();
    }

    static ApiInterface api() {
        return ApiClient.getApiClient().create(ApiInterface.class);
    }

    static String newEmail() {
        return "user" + (++users) + "@example.com";
    }

    /** The server's own record of this user. */
    static ResponseUser serverRecord(String email) throws Exception {
        // Calls getUserData synchronously, bypassing the app, so the server's state can be
        // compared with the session.
        return api().getUserData(email).execute().body().getResponse();
    }

    /** Types these into Login and presses its button. */
    static Login logIn(String email, String password) {
        Login screen = Robolectric.buildActivity(Login.class).setup().get();
        screen.etEmail.setText(email);
        screen.etPassword.setText(password);
        screen.btnLogin.performClick();
        return screen;
    }

    /** Registers a user holding these points on the server and logs it in through Login. */
    static String loggedInUser(String points) throws Exception {
        String email = newEmail();
        api().registerUser("Tester", email, "password1", "5550100", points, "0", "0", "", "0").execute();
        // Login calls finish() only after a 2000 answer. So once isFinishing turns true, the
        // session has been saved and Home has been started.
        await(logIn(email, "password1")::isFinishing);
        return email;
    }

    /** Opens the activity that the manifest names as the launcher, as a phone's home screen does. */
    static AppCompatActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolves whatever activity the manifest marks as launcher, so LaunchTest checks the
        // manifest rather than a hard-coded class.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (AppCompatActivity) Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper run Retrofit's callbacks until the condition holds, for 10 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the server's answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Idling runs the callbacks that Retrofit posted to the main looper from its worker
            // thread. The sleep gives the HTTP call time to finish.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
