/*
 * Tests the withdraw screen for a user holding 30000 points. It covers each amount check and its
 * message, and a request on day 5 that moves 25000 from total_points to total_withdraw on the
 * server. It also checks that a 404 is shown as a Failed toast.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import static org.junit.Assert.assertEquals;

import com.torsania.earn.joker_theearningapp.Parsing.ResponseUser;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTest {

    private static withdraw open(int dayOfMonth) {
        withdraw screen = Robolectric.buildActivity(withdraw.class).setup().get();
        // Overrides the screen's day of month so the 1–5 rule does not depend on today's date.
        screen.date = dayOfMonth;
        return screen;
    }

    private static String request(withdraw screen, String amount) {
        screen.etPayTMNumber.setText(amount);
        screen.sendWithdrawRequest.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachCheckOfTheAmountShowsItsMessage() throws Exception {
        loggedInUser("30000");
        withdraw screen = open(3);
        assertEquals("Please enter Value", request(screen, ""));
        assertEquals("You don't have sufficient balance", request(screen, "30001"));
        // A ten-digit amount, beyond int range, still gets the balance message.
        assertEquals("You don't have sufficient balance", request(screen, "5550100123"));
        // Exactly 20000 is refused, so the amount must exceed 20000.
        assertEquals("You need 20000+ points", request(screen, "20000"));
        screen.date = 6;
        // Day 6 falls outside the allowed days, while 25000 passes every other check.
        assertEquals("You can withdraw money between 1 to 5 of every month", request(screen, "25000"));
    }

    @Test
    public void aRequestOnTheFirstDaysIsRecordedByTheServer() throws Exception {
        String email = loggedInUser("30000");
        request(open(5), "25000");
        await(() -> ShadowToast.showedToast("Request Submitted Successfully"));
        ResponseUser server = serverRecord(email);
        // 30000 − 25000 leaves 5000, and total_withdraw goes from 0 to 25000.
        assertEquals("5000", server.getTotal_points());
        assertEquals("25000", server.getTotal_withdraw());
    }

    @Test
    public void aRequestThatTheServerAnswersWithAnErrorIsShown() throws Exception {
        loggedInUser("30000");
        ApiClient.BASE_URL = server.url() + "missing/";
        request(open(5), "25000");
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed"));
    }
}
