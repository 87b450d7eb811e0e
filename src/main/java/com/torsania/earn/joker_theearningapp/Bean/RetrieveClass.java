/*
 * Gson target for a reply whose "response" key holds a JSON array, decoded into Response objects
 * and handed back as that array.
 */
package com.torsania.earn.joker_theearningapp.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torsania.earn.joker_theearningapp.Parsing.Response;

public class RetrieveClass {
    @SerializedName("response")
    @Expose
    private Response[] response;

    public Response[] getResponse() {
        return response;
    }


}
