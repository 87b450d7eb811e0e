/*
 * Shows the home screen and wires its three buttons. Spin opens SpinWheel, withdraw opens
 * withdraw, and logout hands over to UserSessionManager.logoutUser, which LoginTest expects to
 * clear the saved user and start Login with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.torsania.earn.joker_theearningapp.Parsing.UserSessionManager;
import com.torsania.earn.joker_theearningapp.R;

public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnSpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no finish() here, so Home stays on the back stack beneath the opened
                // screen. LoginTest also expects the manifest to name Home as the parent of both
                // screens.
                startActivity(new Intent(Home.this, SpinWheel.class));
            }
        });
        findViewById(R.id.btnWithdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Home.this, withdraw.class));
            }
        });
        findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UserSessionManager(Home.this).logoutUser();
            }
        });
    }
}
