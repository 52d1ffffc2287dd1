/*
 * Retrofit interface: listEvents sends a GET with a fixed query string, returns nothing and hands
 * the parsed Event list to the callback.
 */
package com.fenvilia.admin.bxlcrmapplication;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface MyJsonService {
    @GET("/api/UniversalCalender/CalenderEventData?val=ALL&&CMPNYm_ID=1&&ddlval=362")
    void listEvents(Callback<List<Event>> callback);
}
