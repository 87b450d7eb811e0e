/*
 * Lets the user ask to withdraw points to the number typed in the field. onCreate loads a banner
 * ad, works out today's day of the month, and reads total_points and user_email from
 * UserSessionManager once. The button handler checks the amount against those values and against
 * the day. Only when every check passes does requestToWithdrawCall send the field's text to the
 * withdrawRequest endpoint and toast the result. The balance checked is the stored session value,
 * not a fresh figure from the server.
 */
package com.example.vipulpanchal.joker_theearningapp.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torsania.earn.joker_theearningapp.Bean.LoginClass;
import com.example.vipulpanchal.joker_theearningapp.Parsing.UserSessionManager;
import com.torsania.earn.joker_theearningapp.R;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class withdraw extends AppCompatActivity {

    EditText etPayTMNumber;
    Button sendWithdrawRequest;
    UserSessionManager userSessionManager;
    HashMap<String, String> map;
    String emailID;
    /**
     * Day of the month, from 1 to 31, computed once in onCreate and not recomputed before each
     * click.
     */
    int date;

    private AdView mAdView;
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etPayTMNumber = findViewById(R.id.etPayTMNumber);
        sendWithdrawRequest = findViewById(R.id.btnSendReq);
        MobileAds.initialize(withdraw.this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // The day comes first in this pattern, so splitting on "-" and parsing field 0 gives the
        // day number; a formatted day of 07 becomes 7.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = sdf.format(currentTime);
        date = Integer.parseInt(formattedDate.split("-")[0]);
        userSessionManager = new UserSessionManager(this);
        map = userSessionManager.getUserDetails();
        // May be null if no total was stored; Integer.parseInt(null) then throws
        // NumberFormatException, which the click handler catches.
        String totalPoints = map.get("total_points");
        emailID = map.get("user_email");

        sendWithdrawRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty field, amount above the
                // balance, amount at or below 20000, then the day window.
                Boolean ok = true;
                String value = etPayTMNumber.getText().toString();
                try {
                    if (value.isEmpty())
                    {
                        Toast.makeText(withdraw.this, "Please enter Value", Toast.LENGTH_SHORT).show();
                        ok = false;
                    }
                    else if (Integer.parseInt(value)>Integer.parseInt(totalPoints))
                    {
                        // With a balance of 30000, an entry of 30001 stops here, while 30000 moves
                        // on to the next check.
                        Toast.makeText(withdraw.this, "You don't have sufficient balance", Toast.LENGTH_SHORT).show();
                        ok = false;
                    }
                    else if (Integer.parseInt(value)<=20000)
                    {
                        // The test is <=, so 20000 is rejected here and 20001 is the smallest
                        // amount that passes.
                        Toast.makeText(withdraw.this, "You need 20000+ points", Toast.LENGTH_SHORT).show();
                        ok = false;
                    }
                    else if (date<1 || date>=6)
                    {
                        // Passes only for days 1 through 5: day 5 passes, and day 6 fails the >=6
                        // test.
                        Toast.makeText(withdraw.this, "You can withdraw money between 1 to 5 of every month", Toast.LENGTH_SHORT).show();
                        ok = false;
                    }
                } catch (NumberFormatException e) {
                    // Reached when the field or the stored total is not a valid int, such as text
                    // like 12a, an amount beyond int range or a missing total; all are reported as
                    // insufficient balance.
                    Toast.makeText(withdraw.this, "You don't have sufficient balance", Toast.LENGTH_SHORT).show();
                    ok = false;
                }
                if (ok)
                {
                    // Reached only when no branch above cleared ok.
                    requestToWithdrawCall();
                }
            }
        });
    }

    /**
     * Re-reads the field when building the call, so the number sent is whatever the field holds
     * right after validation; a reply with data_code "2000" is treated as success.
     */
    private void requestToWithdrawCall(){
        final ApiInterface apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<LoginClass> call = apiInterface.withdrawRequest(emailID,etPayTMNumber.getText().toString());
        call.enqueue(new Callback<LoginClass>() {
            @Override
            public void onResponse(Call<LoginClass> call, Response<LoginClass> response) {
                if (response.body() == null) {
                    Toast.makeText(withdraw.this, "Failed" + response, Toast.LENGTH_LONG).show();
                    return;
                }
                String dataCode = response.body().getResponse().getData_code();
                if(dataCode.equals("2000"))
                {

                    Toast.makeText(withdraw.this, "Request Submitted Successfully", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(withdraw.this, "Request Failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginClass> call, Throwable t) {
                Toast.makeText(withdraw.this, "Failed" + t, Toast.LENGTH_LONG).show();
            }
        });
    }
}
