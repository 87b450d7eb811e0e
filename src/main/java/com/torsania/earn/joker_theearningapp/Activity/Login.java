/*
 * Lets a user sign in by email and password. onCreate binds the form and checks that both fields
 * are filled. performLogin then posts them through Retrofit and waits behind a progress dialog
 * that can't be cancelled. On a 2000 data_code it stores the user's fields in UserSessionManager,
 * opens Home and finishes. Any other code, an empty body or a network failure leaves the user on
 * this screen with a toast.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsania.earn.joker_theearningapp.Bean.LoginClass;
import com.torsania.earn.joker_theearningapp.Parsing.ResponseUser;
import com.torsania.earn.joker_theearningapp.Parsing.UserSessionManager;
import com.torsania.earn.joker_theearningapp.R;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {

    /**
     * These are package-private so AppTest can type into the fields and click the button directly.
     */
    EditText etEmail, etPassword;
    Button btnLogin;
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        tvRegister = findViewById(R.id.tvRegister);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked, and the email is sent as typed. An empty email is
                // reported before an empty password, so one press shows one error.
                if (etEmail.getText().toString().isEmpty()) {
                    etEmail.setError("Email can't be empty!");
                } else if (etPassword.getText().toString().isEmpty()) {
                    etPassword.setError("Password can't be empty!");
                } else {
                    performLogin(etEmail.getText().toString(), etPassword.getText().toString());
                }
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Login.this, Register.class));
            }
        });
    }

    private void performLogin(String email, String password) {
        final ProgressDialog progressDialog = new ProgressDialog(Login.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // ApiClient builds a fresh Retrofit on each call, so every login uses the current
        // BASE_URL.
        ApiInterface apiService = ApiClient.getApiClient().create(ApiInterface.class);
        Call<LoginClass> call = apiService.loginUser(email, password);
        call.enqueue(new Callback<LoginClass>() {
            @Override
            public void onResponse(Call<LoginClass> call, Response<LoginClass> response) {
                // Both callbacks dismiss the dialog before anything else, so it closes whichever
                // branch follows.
                progressDialog.dismiss();
                // A non-2xx reply, such as a 404 from a wrong base URL, arrives here with a null
                // body instead of going to onFailure.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Failed" + response, Toast.LENGTH_LONG).show();
                    return;
                }
                ResponseUser user = response.body().getResponse();
                // Any data_code other than 2000 is treated as wrong credentials.
                if (user.getData_code().equals("2000")) {
                    new UserSessionManager(Login.this).createUserLoginSession(user.getUser_code(), user.getUser_name(), user.getUser_email(), user.getUser_password(), user.getUser_mobile(), user.getTotal_points(), user.getToday_points(), user.getTotal_earning(), user.getTotal_withdraw(), user.getUser_referrel_code());
                    startActivity(new Intent(Login.this, Home.class));
                    // finish() removes Login from the back stack, so Back from Home does not
                    // return to the form. The tests wait on isFinishing to know that the login
                    // completed.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Email or Password!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginClass> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Failed" + t, Toast.LENGTH_LONG).show();
            }
        });
    }
}
