/*
 * Runs the sign-up screen: the submit button checks the form fields in a fixed order and, if they
 * all pass, posts them through the Retrofit ApiInterface while a blocking progress dialog is
 * shown. The asynchronous callback reads the server's data code from RegisterClass and either
 * shows an error toast or opens Login and closes this screen. Two touch listeners let the user
 * press the right-hand icon of either password field to show its text and release it to mask the
 * text again. All state lives in the view fields, which onCreate looks up once before any listener
 * is attached.
 */
package com.torsania.earn.joker_theearningapp.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torsania.earn.joker_theearningapp.Bean.RegisterClass;
import com.torsania.earn.joker_theearningapp.R;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiClient;
import com.torsania.earn.joker_theearningapp.Retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends AppCompatActivity {

        /**
         * These fields are found once in onCreate, and the listeners read their current text each
         * time they fire.
         */
        EditText etFname,etEmail,etPassword,etConfirm,etMobile,etReferrel;
        Button btnSubmit;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_register);
            etFname=findViewById(R.id.etFname);
            etEmail=findViewById(R.id.etEmail);
            etPassword=findViewById(R.id.etPassword);
            etConfirm=findViewById(R.id.etConfirm);
            etMobile=findViewById(R.id.etMobile);
            etReferrel=findViewById(R.id.etReferrel);
            btnSubmit=findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Validate starts true and any failing branch sets it false. Because the
                    // checks form an else-if chain, only the first problem gets an error per tap,
                    // in the order name, email, password, confirm, match, length.
                    Boolean Validate=true;
                    if(etFname.getText().toString().isEmpty())
                    {
                        Validate=false;
                        etFname.setError("Name can't be empty!");
                    }else if(etEmail.getText().toString().isEmpty()){
                        Validate=false;
                        etEmail.setError("Email can't be empty!");
                    }
                    else if(!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()){
                        Validate=false;
                        etEmail.setError("Invalid Email");
                    }else if ( etPassword.getText().toString().isEmpty() ) {
                        Validate=false;
                        etPassword.setError("Password can't be empty!");
                    }else if ( etConfirm.getText().toString().isEmpty() ) {
                        Validate=false;
                        etConfirm.setError("Password can't be empty!");
                    }else if ( !(etPassword.getText().toString().equals(etConfirm.getText().toString())) ) {
                        Validate=false;
                        etConfirm.setError("Confirm password invalid");
                    }else if ( etPassword.getText().toString().length()<=7 ) {
                        Validate=false;
                        etPassword.setError("Password to Short!");
                    }
                    else if ( etConfirm.getText().toString().length()<=7 ) {
                        Validate=false;
                        etConfirm.setError("Password to Short!");
                    }

                    if(Validate){
                        // Mobile and referral get no checks and are sent as typed, even when
                        // empty.
                        performRegistration(etFname.getText().toString(),etEmail.getText().toString(),etPassword.getText().toString(),etMobile.getText().toString(),etReferrel.getText().toString());
                    }
                }

                // Shows the dialog, builds the service from ApiClient and enqueues the call
                // without blocking. The outcome is handled only inside the two callbacks below,
                // and both of them dismiss the dialog first.
                private void performRegistration(String fname,String email,String password,String mobile,String referrel)
                {

                    final ProgressDialog progressDialog=new ProgressDialog(Register.this);
                    progressDialog.setMessage("Please wait...");
                    // The dialog cannot be cancelled, so the form stays blocked until onResponse
                    // or onFailure dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    ApiInterface apiService = ApiClient.getApiClient().create(ApiInterface.class);
                    // Arguments go in this order: name, email, password, mobile, three fixed "0"
                    // strings, referral, and a final "0".
                    Call<RegisterClass> call=apiService.registerUser(fname,email,password,mobile,"0","0","0",referrel,"0");
                    call.enqueue(new Callback<RegisterClass>() {
                        @Override
                        public void onResponse(Call<RegisterClass> call, Response<RegisterClass> response) {
                            progressDialog.dismiss();
                            // Retrofit gives a null body when the HTTP status is not successful.
                            // That case gets the generic failure toast and nothing else.
                            RegisterClass rc=response.body();
                            if(rc==null)
                            {
                                Toast.makeText(getApplicationContext(),"Registration Failed!",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String data_code=rc.getResponse().getData_code();
                            // The raw data code is shown on every parsed response before the
                            // outcome toast. A code other than the three handled below shows only
                            // this toast and leaves the user on the form.
                            Toast.makeText(getApplicationContext(),""+rc.getResponse().getData_code(),Toast.LENGTH_SHORT).show();
                            if(data_code.equals("2002"))
                            {
                                Toast.makeText(getApplicationContext(),"Registration Failed!",Toast.LENGTH_SHORT).show();
                            }
                            else
                            if(data_code.equals("2001"))
                            {
                                Toast.makeText(getApplicationContext(),"Registration Successful!",Toast.LENGTH_SHORT).show();
                                // On success, Login is started and finish() removes this screen
                                // from the back stack, so Back does not return to the filled-in
                                // form.
                                Intent intent=new Intent(Register.this,Login.class);
                                startActivity(intent);
                                finish();


                            }
                            else
                                if(data_code.equals("2000"))
                            {
                                Toast.makeText(getApplicationContext(),"Email Already Registered!",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterClass> call, Throwable t) {
                            progressDialog.dismiss();
                            // onFailure runs on network or conversion errors, and the Throwable's
                            // text is appended to the toast.
                            Toast.makeText(getApplicationContext(),"Failed"+t,Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });

            etPassword.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Index 2 is the right-hand slot of getCompoundDrawables (left, top, right,
                    // bottom). The field must have a right drawable, or this slot is null and
                    // getBounds throws.
                    final int DRAWABLE_RIGHT = 2;
                    if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        // A press counts as on the icon when its x lies within one drawable width
                        // of the field's right edge. On press the field switches to plain visible
                        // text and the icon changes to ic_hide.
                        if ( event.getRawX() >= etPassword.getRight() - etPassword.getCompoundDrawables() [ DRAWABLE_RIGHT ].getBounds().width() ) {

                            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
                            return true;
                        }
                    }
                    else if (event.getAction()==MotionEvent.ACTION_UP)
                    {
                        // On release over the icon, the password variation is restored and the eye
                        // icon returns, which makes this a press-and-hold reveal. Returning true
                        // consumes the event, while touches elsewhere return false and edit the
                        // text normally.
                        if ( event.getRawX() >= etPassword.getRight() - etPassword.getCompoundDrawables() [ DRAWABLE_RIGHT ].getBounds().width() ) {

                            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            etPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_red_eye_black_24dp, 0);
                            return true;
                        }
                    }
                    return false;
                }
            });

            // The confirm field's listener works the same way: pressing its right icon shows the
            // text and releasing the icon masks it again.
            etConfirm.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    final int DRAWABLE_RIGHT = 2;
                    if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                        if ( event.getRawX() >= etConfirm.getRight() - etPassword.getCompoundDrawables() [ DRAWABLE_RIGHT ].getBounds().width() ) {

                            etConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                            etConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
                            return true;
                        }
                    }
                    else if (event.getAction()==MotionEvent.ACTION_UP)
                    {
                        if ( event.getRawX() >= etConfirm.getRight() - etPassword.getCompoundDrawables() [ DRAWABLE_RIGHT ].getBounds().width() ) {

                            etConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            etConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_red_eye_black_24dp, 0);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }
