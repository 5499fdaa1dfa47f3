/*
 * Declares the inside-game server's endpoints as Retrofit methods, each taking the Authorization
 * header value as a parameter. Most return RxJava types; cash-out is a Completable with no body.
 * The two stats calls return Call, so the caller chooses between execute and enqueue. Only
 * getNextGame wraps its body in Response, so a 404 can be told apart from a game.
 */
package com.garrilin.streannott.background.retrofit;

import com.garrilin.streannott.inside_game.model.ExtraLive;
import com.garrilin.streannott.inside_game.model.ExtraLives;
import com.garrilin.streannott.inside_game.model.Game;
import com.garrilin.streannott.inside_game.model.UserScore;
import com.garrilin.streannott.inside_game.model.Win;
import com.garrilin.streannott.model.ServerTime;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The inside-game server (UrlPaths.INSIDE_GAME_BASE). The Authorization value is the stored
 * inside-game access token; a 401 goes to InsideGameTokenAuthenticator.
 */
public interface ApiInsideGameInterface {

    @GET("server-time")
    Observable<ServerTime> getServerTime(@Header("Authorization") String authToken);

    /**
     * 404 when no game is scheduled.
     */
    @GET("games/next")
    Observable<Response<Game>> getNextGame(@Header("Authorization") String authToken);

    @GET("users/{userId}/wins")
    Observable<List<Win>> getWonPrizes(@Header("Authorization") String authToken, @Path("userId") String userId);

    @GET("users/{userId}/extra-lives")
    Observable<ExtraLive> getUserExtraLives(@Header("Authorization") String authToken, @Path("userId") String userId);

    /**
     * The reseller id goes as query parameter r, the same name getGameStats uses.
     */
    @GET("extra-lives")
    Observable<List<ExtraLives>> getExtraLivesToBuy(@Header("Authorization") String authToken, @Query("r") String resellerId);

    @POST("cash-out")
    Completable makeInsideGameCashOut(@Header("Authorization") String authToken);

    /**
     * time is "all-time" or "this-week".
     */
    @GET("stats/{time}")
    Call<List<UserScore>> getGameStats(@Header("Authorization") String authToken, @Path("time") String time,
                                       @Query("r") String resellerId, @Query("userId") String userId);

    /**
     * Scores of one game, chosen by gameId in the path, with no reseller or user filter.
     */
    @GET("stats/games/{gameId}")
    Call<List<UserScore>> getGameStatsPerGame(@Header("Authorization") String authToken, @Path("gameId") String gameId);
}
