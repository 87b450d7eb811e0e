/*
 * Runs the app by hand. It launches the manifest's launcher activity beside the shared loopback
 * server, then prints the server's URL and the opened screen's class and title, asserting nothing.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import android.support.v7.app.AppCompatActivity;

import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: mvn test -Dtest=StartApp runs the app's launcher under Robolectric beside the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        AppCompatActivity screen = launch();
        System.out.println("Web service stand-in at " + ApiClient.BASE_URL);
        System.out.println("Opened " + screen.getClass().getSimpleName() + ", titled \"" + screen.getTitle() + "\"");
    }
}
