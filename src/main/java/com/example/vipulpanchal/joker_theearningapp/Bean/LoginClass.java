/*
 * Gson model for replies that wrap one ResponseUser object under the "response" key; getResponse
 * returns it, or null when the key is absent.
 */
package com.example.vipulpanchal.joker_theearningapp.Bean;

import com.example.vipulpanchal.joker_theearningapp.Parsing.ResponseUser;
import com.google.gson.annotations.SerializedName;

public class LoginClass {
    @SerializedName("response")
    private ResponseUser Response;

    public ResponseUser getResponse() {
        return Response;
    }
}
