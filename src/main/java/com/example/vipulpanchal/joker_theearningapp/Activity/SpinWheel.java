/*
 * Runs a spin-the-wheel screen that credits the item the wheel stops on as coins to the signed-in
 * user. onCreate loads a banner and an interstitial ad, reads the email from UserSessionManager
 * and wires the button to start the wheel. When the wheel stops, onStopRotation shows the
 * interstitial if one is ready and posts the item to addCoinData. On any parsed reply it calls
 * getDataCall, which pulls fresh user data and rewrites the stored session. The email is read once
 * in onCreate, so the activity keeps whatever address the session held at that moment.
 */
package com.example.vipulpanchal.joker_theearningapp.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.torsania.earn.joker_theearningapp.Bean.LoginClass;
import com.example.vipulpanchal.joker_theearningapp.Parsing.UserSessionManager;
import com.torsania.earn.joker_theearningapp.R;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinWheel extends AppCompatActivity implements  SpinningWheelView.OnRotationListener {

    private SpinningWheelView wheelView;
    private PublisherInterstitialAd mPublisherInterstitialAd;

    Button spin;
    String emailID;

    UserSessionManager userSessionManager;
    /**
     * Snapshot of the stored session taken in onCreate; emailID is its user_email entry and is
     * null when no email was saved.
     */
    HashMap<String, String> map;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ads SDK is initialised before either ad view sends its first request.
        MobileAds.initialize(SpinWheel.this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        mPublisherInterstitialAd = new PublisherInterstitialAd(this);
        mPublisherInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The first interstitial is requested up front so it may be ready when the wheel first
        // stops; later ones are requested in onAdClosed.
        mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());

        spin = findViewById(R.id.rotate);
        wheelView = findViewById(R.id.wheel);

        userSessionManager = new UserSessionManager(this);

        map = userSessionManager.getUserDetails();
        emailID = map.get("user_email");

        // The wheel's entries come from the R.array.dummy resource, and the entry the wheel stops
        // on is later sent as the coin value, so that array sets the possible rewards.
        wheelView.setItems(R.array.dummy);

        wheelView.setOnRotationListener(this);
        // The wheel view itself is disabled; spins are started from the button's click handler
        // below.
        wheelView.setEnabled(false);

        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click only calls rotate; the reward request is made later, in
                // onStopRotation.
                wheelView.rotate(5f, 5000, 10);


            }
        });
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            // Reloading after close means each interstitial is shown once and a fresh one is
            // fetched for the next stop; isLoaded in onStopRotation stays false until that request
            // finishes.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());

            }
        });

    }

    /**
     * No work happens during the spin; all reward handling waits for onStopRotation.
     */
    @Override
    public void onRotation() {

    }

    /**
     * Receives the item the wheel settled on; its toString value is sent as the coin amount,
     * together with the session email.
     */
    @Override
    public void onStopRotation(final Object item) {
        // The interstitial is shown only if it has already loaded, so the reward request below
        // never waits on ad loading.
        if (mPublisherInterstitialAd.isLoaded())
        {
            mPublisherInterstitialAd.show();
        }
        final ApiInterface apiInterface = ApiClient.getApiClient().create(ApiInterface.class);
        Call<LoginClass> call = apiInterface.addCoinData(emailID,item.toString());
        call.enqueue(new Callback<LoginClass>() {
            @Override
            public void onResponse(Call<LoginClass> call, Response<LoginClass> response) {
                // A null body, such as from an error status or an unparseable reply, ends the
                // handler with a toast and no session refresh.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Failed"+response,Toast.LENGTH_LONG).show();
                    return;
                }
                // Requires the body to carry a response object whose data_code is set.
                String dataCode = response.body().getResponse().getData_code();
                // The refresh runs for any parsed reply, before the code is checked, so the stored
                // totals are re-read from the server even when the credit was refused; only "2000"
                // counts as success.
                getDataCall(apiInterface, emailID);
                if(!dataCode.equals("2000")){
                    Toast.makeText(getApplicationContext(), "Failed"+dataCode,Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginClass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failed"+t,Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Fetches the user's record and, when its data_code is "2000", overwrites the stored session
     * with it so other screens read the updated points; any other code leaves the session
     * unchanged and shows no message.
     */
    private void getDataCall(ApiInterface apiInterface,String emailID){
        Call<LoginClass> call = apiInterface.getUserData(emailID);
        call.enqueue(new Callback<LoginClass>() {
            @Override
            public void onResponse(Call<LoginClass> call, Response<LoginClass> response) {
                LoginClass lc = response.body();
                if (lc == null) {
                    Toast.makeText(getApplicationContext(), "Failed"+response,Toast.LENGTH_LONG).show();
                    return;
                }
                if(lc.getResponse().getData_code().equals("2000")){

                    String user_code = lc.getResponse().getUser_code();
                    String user_name = lc.getResponse().getUser_name();
                    String user_email = lc.getResponse().getUser_email();
                    String user_password = lc.getResponse().getUser_password();
                    String user_mobile = lc.getResponse().getUser_mobile();
                    String total_point = lc.getResponse().getTotal_points();
                    String today_point = lc.getResponse().getToday_points();
                    String total_earning = lc.getResponse().getTotal_earning();
                    String total_withdraw = lc.getResponse().getTotal_withdraw();
                    String userReferelCode = lc.getResponse().getUser_referrel_code();



                    // createUserLoginSession drops the stored password and sets the logged-in
                    // flag, so the user_password read above is not kept.
                    userSessionManager.createUserLoginSession(user_code, user_name, user_email, user_password, user_mobile, total_point, today_point, total_earning, total_withdraw, userReferelCode);

                }
            }

            @Override
            public void onFailure(Call<LoginClass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Failed"+t,Toast.LENGTH_LONG).show();
            }
        });
    }
}
