/*
 * Gson model pairing registration fields (names, email, mobile, gender, password, image) with the
 * server's "response" object. Each field is mapped by its @SerializedName key, and only the nested
 * ResponseUser has an accessor, so callers read the reply through getResponse.
 */
package com.example.vipulpanchal.joker_theearningapp.Bean;

import com.example.vipulpanchal.joker_theearningapp.Parsing.ResponseUser;
import com.google.gson.annotations.SerializedName;

public class RegisterClass {
    @SerializedName("gender")
    private String Gender;

    @SerializedName("password")
    private String Password;

    @SerializedName("fname")
    private String Fname;

    @SerializedName("lname")
    private String Lname;

    @SerializedName("email")
    private String Email;

    @SerializedName("mobile")
    private String Mobile;

    @SerializedName("image")
    private String Image;

    @SerializedName("response")
    private ResponseUser Response;

    public ResponseUser getResponse() {
        return Response;
    }
}
