/*
 * Gson model for replies whose "response" key holds an array of Response entries; getResponse
 * returns that array, or null when the key is missing.
 */
package com.example.vipulpanchal.joker_theearningapp.Bean;

import com.torsania.earn.joker_theearningapp.Parsing.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrieveClass {

    @Expose
    @SerializedName("response")
    private Response[] response;

    public Response[] getResponse() {
        return response;
    }
}
