/*
 * Tests Register against the shared server. Each validation rule must show its own error and send
 * nothing. A new email must register and lead to Login, while a repeated email and a 404 must be
 * reported by toast. The eye icon in either password field must reveal the text only while held.
 * submit clears old errors before pressing, so each assertion sees only that press's error.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;

import com.torsania.earn.joker_theearningapp.R;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    private static Register open() {
        return Robolectric.buildActivity(Register.class).setup().get();
    }

    private static void submit(Register screen, String name, String email, String password, String confirm) {
        EditText[] fields = {screen.etFname, screen.etEmail, screen.etPassword, screen.etConfirm};
        String[] values = {name, email, password, confirm};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
            // Without this clearing, an error left by an earlier submit could pass the next
            // assertion even if that press set no error.
            fields[i].setError(null);
        }
        screen.btnSubmit.performClick();
    }

    @Test
    public void eachCheckOfTheFormShowsItsMessage() {
        Register screen = open();
        submit(screen, "", "a@b.com", "password1", "password1");
        assertEquals("Name can't be empty!", screen.etFname.getError().toString());
        submit(screen, "Ann", "", "password1", "password1");
        assertEquals("Email can't be empty!", screen.etEmail.getError().toString());
        submit(screen, "Ann", "not-an-email", "password1", "password1");
        assertEquals("Invalid Email", screen.etEmail.getError().toString());
        submit(screen, "Ann", "a@b.com", "", "password1");
        assertEquals("Password can't be empty!", screen.etPassword.getError().toString());
        submit(screen, "Ann", "a@b.com", "password1", "");
        assertEquals("Password can't be empty!", screen.etConfirm.getError().toString());
        submit(screen, "Ann", "a@b.com", "password1", "password2");
        assertEquals("Confirm password invalid", screen.etConfirm.getError().toString());
        // Seven characters are refused as too short, while the nine-character password1 passes
        // elsewhere, so the minimum is eight or nine.
        submit(screen, "Ann", "a@b.com", "pass123", "pass123");
        assertEquals("Password to Short!", screen.etPassword.getError().toString());
        // No dialog having appeared shows that every case above stopped before a request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registrationSucceedsThenTheSameEmailIsRefused() throws Exception {
        String email = newEmail();
        Register first = open();
        submit(first, "Ann", email, "password1", "password1");
        await(() -> ShadowToast.showedToast("Registration Successful!"));
        // The dialog is dismissed whatever the outcome. On success, Register also starts Login and
        // finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Login.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertEquals("Ann", serverRecord(email).getUser_name());

        Register again = open();
        // This is the same email with a different name and password. The server refuses it, and
        // Register starts nothing.
        submit(again, "Bob", email, "password2", "password2");
        await(() -> ShadowToast.showedToast("Email Already Registered!"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aServerErrorFailsTheRegistration() throws Exception {
        // The form goes to /missing/registration.php, which has no handler, so the reply is a 404.
        ApiClient.BASE_URL = server.url() + "missing/";
        submit(open(), "Ann", newEmail(), "password1", "password1");
        await(() -> ShadowToast.showedToast("Registration Failed!"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eyeIconShowsThePasswordWhilePressed() {
        Register screen = open();
        for (EditText field : new EditText[]{screen.etPassword, screen.etConfirm}) {
            touchEye(field, MotionEvent.ACTION_DOWN);
            // While pressed, the field is plain text with no suggestions and shows the hide icon.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, field.getInputType());
            assertEquals(R.drawable.ic_hide, shadowOf(field.getCompoundDrawables()[2]).getCreatedFromResId());
            touchEye(field, MotionEvent.ACTION_UP);
            // On release it returns to a password field showing the eye icon.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
            assertEquals(R.drawable.ic_remove_red_eye_black_24dp, shadowOf(field.getCompoundDrawables()[2]).getCreatedFromResId());
        }
    }

    private static void touchEye(EditText field, int action) {
        long now = SystemClock.uptimeMillis();
        // Touches two pixels inside the right edge, halfway down, where the end compound drawable
        // sits. The assert requires the field to consume the event.
        MotionEvent event = MotionEvent.obtain(now, now, action, field.getRight() - 2, field.getHeight() / 2f, 0);
        assertTrue(field.dispatchTouchEvent(event));
    }
}
