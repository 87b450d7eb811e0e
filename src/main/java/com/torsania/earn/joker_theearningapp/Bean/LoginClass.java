/*
 * Gson target for a JSON reply whose "response" object is read back as a ResponseUser through
 * getResponse.
 */
package com.torsania.earn.joker_theearningapp.Bean;

import com.google.gson.annotations.SerializedName;
import com.torsania.earn.joker_theearningapp.Parsing.ResponseUser;

public class LoginClass {
    @SerializedName("response")
    private ResponseUser Response;

    public ResponseUser getResponse() {
        return Response;
    }



}
