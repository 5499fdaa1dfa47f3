/*
 * Retrofit declaration of the four Bible endpoints, each returning an RxJava Single. The bible
 * list is a plain GET. The other three are form-encoded POSTs that put the type in the URL query
 * and the ids in the form body.
 */
package com.garrilin.streannott.bible.api;

import com.garrilin.streannott.bible.model.BibleBookDTO;
import com.garrilin.streannott.bible.model.BibleChapterContentDTO;
import com.garrilin.streannott.bible.model.BibleChapterDTO;
import com.garrilin.streannott.bible.model.BibleDTO;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiBibleInterface {

    @GET("services/public/get-all-bibles")
    Single<List<BibleDTO>> getAllBibles();

    @FormUrlEncoded
    @POST("services/public/get-bible-books")
    Single<List<BibleBookDTO>> getBibleBooks(@Query("type") String type, @Field("bibleId") String bibleId);

    @FormUrlEncoded
    @POST("services/public/get-chapters-by-book")
    Single<List<BibleChapterDTO>> getBookChapters(@Query("type") String type, @Field("bibleId") String bibleId, @Field("bookId") String bookId);

    @FormUrlEncoded
    @POST("services/public/get-chapters-content")
    Single<BibleChapterContentDTO> getFullChapter(@Query("type") String type, @Field("bibleId") String bibleId, @Field("chapterId") String chapterId);
}
