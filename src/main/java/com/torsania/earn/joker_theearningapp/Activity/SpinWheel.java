/*
 * Shows a banner ad and a spinning wheel; each button tap spins the wheel, and when it stops the
 * label of the item it landed on is sent to the server as points for the stored email. After the
 * add-coin call gets a parsed response, getDataCall fetches the full user record and writes it
 * back into UserSessionManager, so screens that read the session see the new totals. An
 * interstitial ad is loaded in onCreate, shown on each stop if it is ready, and reloaded whenever
 * it is closed. The email is read from the session once, in onCreate, and both network calls use
 * it.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.torsania.earn.joker_theearningapp.Bean.LoginClass;
import com.torsania.earn.joker_theearningapp.Parsing.UserSessionManager;
import com.torsania.earn.joker_theearningapp.R;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinWheel extends AppCompatActivity implements  SpinningWheelView.OnRotationListener {
    Button spin;
    private SpinningWheelView wheelView;
    UserSessionManager userSessionManager;
    /**
     * Holds the session snapshot read in onCreate. Only "user_email" is taken from it, and it is
     * not re-read after getDataCall updates the session.
     */
    HashMap<String,String> map;
    String emailID;
    private AdView mAdView;
    /**
     * Loaded once in onCreate and again from onAdClosed, so at most one interstitial is waiting
     * when a spin ends.
     */
    private PublisherInterstitialAd mPublisherInterstitialAd;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mPublisherInterstitialAd = new PublisherInterstitialAd(this);
        mPublisherInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());

        spin = findViewById(R.id.rotate);
        wheelView = findViewById(R.id.wheel);
        userSessionManager=new UserSessionManager(this);
        map=userSessionManager.getUserDetails();
        emailID=map.get("user_email");

        // Populate the data
        wheelView.setItems(R.array.dummy);
        // Registers this activity so that onRotation and onStopRotation receive the wheel's
        // events.
        wheelView.setOnRotationListener(this);
        wheelView.setEnabled(false);

        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new rotation, and the item it lands on arrives later in
                // onStopRotation.
                wheelView.rotate(5, 5000, 10);
            }
        });
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Preload the next interstitial once the current one is dismissed
                mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
            }
        });

    }

    @Override
    public void onRotation() {
    }

    @Override
    public void onStopRotation(Object item) {
        // The ad is shown only if it has finished loading; otherwise this is skipped and the
        // points are still sent.
        if (mPublisherInterstitialAd.isLoaded()) {
            mPublisherInterstitialAd.show();
        }
        // The item's string form, taken from R.array.dummy, is sent unchanged as the points value.
        String points=item.toString();
        ApiInterface apiService = ApiClient.getApiClient().create(ApiInterface.class);
        Call<LoginClass> callAddCoin=apiService.addCoinData(emailID,points);
        callAddCoin.enqueue(new Callback<LoginClass>() {
            @Override
            public void onResponse(Call<LoginClass> call, Response<LoginClass> response) {
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(),"Failed" +response,Toast.LENGTH_LONG).show();
                    return;
                }
                String data_code=response.body().getResponse().getData_code();
                // The refresh starts whenever a body was parsed, before the data code is checked,
                // so the session is reloaded even if the add reported a failure.
                getDataCall(apiService,emailID);
                // A "2000" code shows nothing, and any other code is shown in a failure toast.
                if(data_code.equals("2000"))
                {

                }
                else {
                    Toast.makeText(getApplicationContext(),"Failed" +data_code,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginClass> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Failed" +t,Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Fetches the user record for the given email. Only on "2000" does it overwrite the stored
     * session with the ten returned fields; other codes are ignored without a message, and a null
     * body or network error shows a toast.
     */
    private void getDataCall(ApiInterface apiService,String emailID)
    {
        Call<LoginClass> call=apiService.getUserData(emailID);
        call.enqueue(new Callback<LoginClass>() {
            @Override
            public void onResponse(Call<LoginClass> call, Response<LoginClass> response) {


                LoginClass lc = response.body();
                if (lc == null) {
                    Toast.makeText(getApplicationContext(),"Failed" +response,Toast.LENGTH_LONG).show();
                    return;
                }
                String data_code = lc.getResponse().getData_code();
                if (data_code.equals("2000")) {
                    String user_code, user_name, user_email, user_password, user_mobile, total_points, today_points, total_earning, total_withdraw, user_referrel_code;
                    user_code = lc.getResponse().getUser_code();
                    user_name = lc.getResponse().getUser_name();
                    user_email = lc.getResponse().getUser_email();
                    user_password = lc.getResponse().getUser_password();
                    user_mobile = lc.getResponse().getUser_mobile();
                    total_points = lc.getResponse().getTotal_points();
                    today_points = lc.getResponse().getToday_points();
                    total_earning = lc.getResponse().getTotal_earning();
                    total_withdraw = lc.getResponse().getTotal_withdraw();
                    user_referrel_code = lc.getResponse().getUser_referrel_code();
                    // The arguments must stay in the parameter order that createUserLoginSession
                    // expects, because they are all plain strings and a swap would not be caught
                    // at compile time.
                    userSessionManager.createUserLoginSession(user_code, user_name, user_email, user_password, user_mobile, total_points, today_points, total_earning, total_withdraw, user_referrel_code);
                }
            }

            @Override
            public void onFailure(Call<LoginClass> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Failed" +t,Toast.LENGTH_LONG).show();
            }
        });
    }
}
