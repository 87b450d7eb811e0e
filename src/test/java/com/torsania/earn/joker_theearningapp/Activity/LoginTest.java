/*
 * Tests Login and Home end to end against the shared server. A successful login must save the
 * server's record into the session and open Home. Empty fields, a wrong password and an
 * unreachable script must leave no session and start nothing. Home's buttons must open SpinWheel
 * and withdraw, both declaring Home as parent, and logout must clear the session.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.NavUtils;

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

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Uses a fresh UserSessionManager on the application context, so it reads what Login's own
     * instance saved.
     */
    private static HashMap<String, String> session() {
        return new UserSessionManager(RuntimeEnvironment.getApplication()).getUserDetails();
    }

    @Test
    public void loginSavesTheUsersFieldsAndOpensHome() throws Exception {
        String email = newEmail();
        api().registerUser("Ann", email, "password1", "5550100", "70", "7", "3", "REF1", "9").execute();
        Login screen = logIn(email, "password1");
        await(screen::isFinishing);
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ResponseUser server = serverRecord(email);
        HashMap<String, String> session = session();
        // These values pair with keys by index. The password is expected to be null, so the
        // session must not keep it even though Login passes it in. The seventh registerUser
        // argument, 3, is expected under total_withdraw, and the ninth, 9, under total_earning.
        String[] expected = {server.getUser_code(), "Ann", email, null, "5550100", "70", "7", "9", "3", "REF1"};
        String[] keys = {"user_code", "user_name", "user_email", "user_password", "user_mobile", "total_points",
                "today_points", "total_earning", "total_withdraw", "user_referrel_code"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], expected[i], session.get(keys[i]));
        }
        assertTrue(new UserSessionManager(RuntimeEnvironment.getApplication()).isUserLoggedIn());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        // Each press happens on a new Login screen. These first two never reach the server,
        // because the empty-field check stops them.
        Login screen = logIn("", "password1");
        assertEquals("Email can't be empty!", screen.etEmail.getError().toString());
        screen = logIn("a@b.com", "");
        assertEquals("Password can't be empty!", screen.etPassword.getError().toString());

        String email = newEmail();
        api().registerUser("Ann", email, "password1", "", "0", "0", "0", "", "0").execute();
        screen = logIn(email, "wrong-password");
        await(() -> ShadowToast.showedToast("Wrong Email or Password!"));
        // The email key serves as the marker that no session was created.
        assertNull(session().get("user_email"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The server has contexts only at /login.php and its sibling scripts. So
        // /missing/login.php gets a 404, and its null body makes Login toast Failed.
        ApiClient.BASE_URL = server.url() + "missing/";
        screen = logIn(email, "password1");
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Failed"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void homeOpensTheWheelAndWithdrawAndLogsOut() throws Exception {
        loggedInUser("0");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.btnSpin).performClick();
        Intent spin = shadowOf(home).getNextStartedActivity();
        assertEquals(SpinWheel.class.getName(), spin.getComponent().getClassName());
        home.findViewById(R.id.btnWithdraw).performClick();
        Intent withdrawal = shadowOf(home).getNextStartedActivity();
        assertEquals(withdraw.class.getName(), withdrawal.getComponent().getClassName());
        for (Intent screen : new Intent[]{spin, withdrawal}) {
            // NavUtils reads the parentActivityName that the manifest gives each screen.
            assertEquals(Home.class.getName(), NavUtils.getParentActivityName(RuntimeEnvironment.getApplication(), screen.getComponent()));
        }

        home.findViewById(R.id.btnLogout).performClick();
        assertNull(session().get("user_email"));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // Because of the clear-task flag, Back after logout cannot return to Home.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
