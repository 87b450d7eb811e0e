/*
 * Tests a spin against the shared server. The points won must be one of the wheel's array items.
 * They must be added to the total and today points on the server and copied into the session. When
 * the server answers 404 or cannot be reached, a Failed toast must show and the session must keep
 * its points.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsania.earn.joker_theearningapp.Parsing.ResponseUser;
import com.torsania.earn.joker_theearningapp.Parsing.UserSessionManager;
import com.torsania.earn.joker_theearningapp.R;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest extends AppTest {
    @Test
    public void spinAddsTheWonPointsOnTheServerAndRefreshesTheSession() throws Exception {
        String email = loggedInUser("40");
        SpinWheel screen = Robolectric.buildActivity(SpinWheel.class).setup().get();
        screen.spin.performClick();
        // Advances the main looper's clock so the wheel's delayed turning steps run through to its
        // stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));

        UserSessionManager sessionManager = new UserSessionManager(RuntimeEnvironment.getApplication());
        await(() -> !"40".equals(sessionManager.getUserDetails().get("total_points")));
        HashMap<String, String> session = sessionManager.getUserDetails();
        // For example, a session total of 65 gives 25 won, which must be one of R.array.dummy's
        // labels.
        String won = String.valueOf(Integer.parseInt(session.get("total_points")) - 40);
        assertTrue(won, Arrays.asList(screen.getResources().getStringArray(R.array.dummy)).contains(won));
        ResponseUser server = serverRecord(email);
        assertEquals(server.getTotal_points(), session.get("total_points"));
        assertEquals(won, server.getToday_points());
        assertEquals(won, session.get("today_points"));
    }

    @Test
    public void aSpinThatTheServerFailsIsShownAndKeepsTheSession() throws Exception {
        loggedInUser("40");
        // The first URL is a path with no handler, which gives a 404 and a null body. The second
        // is port 1 on loopback, where the test expects no listener, so the request itself fails.
        for (String url : new String[]{server.url() + "missing/", "http://localhost:1/"}) {
            ApiClient.BASE_URL = url;
            // Clears the toast from the first round so that it cannot satisfy the second await.
            ShadowToast.reset();
            Robolectric.buildActivity(SpinWheel.class).setup().get().spin.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
            await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed"));
            assertEquals("40", new UserSessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("total_points"));
        }
    }
}
