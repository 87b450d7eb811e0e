/*
 * Carries one user record from the server, parsed by Gson inside LoginClass and RegisterClass and
 * read field by field by the activities. Every value, points and earnings included, is kept as a
 * String, so callers parse numbers themselves. data_code is the status field that the callers
 * compare with "2000".
 */
package com.example.vipulpanchal.joker_theearningapp.Parsing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseUser {

    @Expose
    @SerializedName("user_code")
    private String user_code;

    @Expose
    @SerializedName("user_name")
    private String user_name;

    @Expose
    @SerializedName("user_email")
    private String user_email;

    @Expose
    @SerializedName("user_password")
    private String user_password;

    @Expose
    @SerializedName("user_mobile")
    private String user_mobile;

    @Expose
    @SerializedName("total_points")
    private String total_points;

    @Expose
    @SerializedName("today_points")
    private String today_points;

    @Expose
    @SerializedName("total_earning")
    private String total_earning;

    @Expose
    @SerializedName("total_withdraw")
    private String total_withdraw;

    /**
     * Status of the reply rather than user data; UserSessionManager never writes it into the
     * session.
     */
    @Expose
    @SerializedName("data_code")
    private String data_code;

    @Expose
    @SerializedName("user_referrel_code")
    private String user_referrel_code;


    /**
     * Argument order puts data_code before user_referrel_code, unlike createUserLoginSession,
     * which has no data_code slot; all arguments are Strings, so match them by name when calling.
     */
    public ResponseUser(String user_code, String user_name, String user_email, String user_password, String user_mobile, String total_points, String today_points, String total_earning, String total_withdraw, String data_code,String user_referrel_code) {
        this.user_code = user_code;
        this.user_name = user_name;
        this.user_email = user_email;
        this.user_password = user_password;
        this.user_mobile = user_mobile;
        this.total_points = total_points;
        this.today_points = today_points;
        this.total_earning = total_earning;
        this.total_withdraw = total_withdraw;
        this.data_code = data_code;
        this.user_referrel_code = user_referrel_code;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_email() {
        return user_email;
    }

    /**
     * SpinWheel reads this value, but the session store discards it.
     */
    public String getUser_password() {
        return user_password;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getTotal_points() {
        return total_points;
    }

    public String getToday_points() {
        return today_points;
    }

    public String getTotal_earning() {
        return total_earning;
    }

    public String getTotal_withdraw() {
        return total_withdraw;
    }

    public String getUser_referrel_code() {
        return user_referrel_code;
    }

    public String getData_code() {
        return data_code;
    }
}
