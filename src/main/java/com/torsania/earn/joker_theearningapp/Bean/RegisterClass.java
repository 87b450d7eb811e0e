/*
 * Gson target for the register and edit replies; the flat profile keys map onto private fields,
 * but only the nested "response" object can be read, through getResponse, as a ResponseUser.
 */
package com.torsania.earn.joker_theearningapp.Bean;

import com.google.gson.annotations.SerializedName;
import com.torsania.earn.joker_theearningapp.Parsing.ResponseUser;

public class RegisterClass {
    @SerializedName("email")
    private String Email;
    @SerializedName("fname")
    private String Fname;
    @SerializedName("lname")
    private String Lname;
    @SerializedName("image")
    private String Image;
    @SerializedName("gender")
    private String Gender;
    @SerializedName("mobile")
    private String Mobile;
    @SerializedName("password")
    private String Password;
    @SerializedName("response")
    private ResponseUser Response;

    public ResponseUser getResponse() {
        return Response;
    }



}
