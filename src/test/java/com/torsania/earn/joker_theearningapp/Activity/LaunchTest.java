/*
 * Checks that the manifest's launcher activity is Login and that it shows a support action bar.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {
    @Test
    public void launcherOpensLoginWithItsActionBar() throws Exception {
        AppCompatActivity screen = launch();
        assertTrue(screen instanceof Login);
        assertTrue(screen.getSupportActionBar().isShowing());
    }
}
