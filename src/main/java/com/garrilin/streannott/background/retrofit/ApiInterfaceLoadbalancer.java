package com.garrilin.streannott.background.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The load balancer client on AppController.getLoadbalancerUrl().
 */
public interface ApiInterfaceLoadbalancer {

    @GET
    Call<Object> getStreamUrl(@Url String url);
}
