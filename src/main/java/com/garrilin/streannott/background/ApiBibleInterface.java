/*
 * Retrofit endpoint that returns the bible list as a raw String Single.
 */
package com.garrilin.streannott.background;

import io.reactivex.Single;

import retrofit2.http.GET;

interface ApiBibleInterface {

    @GET("services/public/get-all-bibles")
    Single<String> getAllBibles();
}
