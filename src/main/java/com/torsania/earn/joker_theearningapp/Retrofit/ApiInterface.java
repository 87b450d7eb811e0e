/*
 * Declares the Retrofit calls the app makes to its PHP backend, each a form-encoded POST whose
 * path resolves against the base URL of the Retrofit instance that builds this interface. Each
 * @Field name is the form key sent, and a null argument drops that key. Replies are decoded into
 * the Bean classes, most into LoginClass, so callers read a ResponseUser from getResponse().
 */
package com.torsania.earn.joker_theearningapp.Retrofit;

import com.torsania.earn.joker_theearningapp.Bean.LoginClass;
import com.torsania.earn.joker_theearningapp.Bean.RegisterClass;
import com.torsania.earn.joker_theearningapp.Bean.RetrieveClass;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {



    /**
     * Sends the new account's fields under user_ keys, with total_earning last; the RegisterClass
     * reply maps different key names such as email and fname.
     */
    @FormUrlEncoded
    @POST("registration.php")
    Call<RegisterClass> registerUser(@Field("user_name") String user_name,
                                     @Field("user_email") String user_email,
                                     @Field("user_password") String user_password,
                                     @Field("user_mobile") String user_mobile,
                                     @Field("total_points") String total_points,
                                     @Field("today_points") String today_points,
                                     @Field("total_withdraw") String total_withdraw,
                                     @Field("user_referrel_code") String user_referrel_code,
                                      @Field("total_earning") String total_earning);




    @FormUrlEncoded
    @POST("login.php")
    Call<LoginClass> loginUser(@Field("user_email") String email,
                               @Field("user_password") String password);



    @FormUrlEncoded
    @POST("getData.php")
    Call<LoginClass> getUserData(@Field("user_email") String email);

    @FormUrlEncoded
    @POST("send_mail.php")
    Call<LoginClass> sendPassword(@Field("user_email") String email);

    @FormUrlEncoded
    @POST("withdraw.php")
    Call<LoginClass> withdrawRequest(@Field("user_email") String user_email,
                               @Field("withdrawal_amount") String withdrawal_amount);

    @FormUrlEncoded
    @POST("add_coin.php")
    Call<LoginClass> addCoinData(@Field("user_email") String email,
                                 @Field("amount") String total_points);

    /**
     * Identifies the user by id rather than email and sends the current password and the new one
     * under password and new_pwd.
     */
    @FormUrlEncoded
    @POST("change_pwd.php")
    Call<LoginClass> changePassword(@Field("id") String id,
                       @Field("password") String password,@Field("new_pwd") String new_pwd);

    /**
     * The only call decoded into RetrieveClass, yielding an array of Response records for the
     * given act_name.
     */
    @FormUrlEncoded
    @POST("retrieve.php")
    Call<RetrieveClass> retrieveImage(@Field("act_name") String name);

    /**
     * Uses the same fname, lname, email, gender, mobile and image keys that RegisterClass maps,
     * and decodes the reply into it.
     */
    @FormUrlEncoded
    @POST("edit.php")
    Call<RegisterClass> editUser(@Field("id") String id,
                                 @Field("fname") String fname,
                                 @Field("lname") String lname,
                                 @Field("email") String email,
                                 @Field("gender") String gender,
                                 @Field("mobile") String mobile,
                                 @Field("image") String image);

}
