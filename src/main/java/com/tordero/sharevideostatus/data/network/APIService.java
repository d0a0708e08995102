/*
 * Retrofit endpoint declarations for downloading files and fetching search results.
 * downloadFileByUrl and searchVideos take a full URL on each call through @Url. downloadFileByUrl
 * is @Streaming, so the response body is read as it arrives rather than buffered whole.
 * searchYoutube and getRelatedVideos call the relative "search" path with query parameters, and
 * Retrofit leaves out any parameter whose value is null.
 */
package com.tordero.sharevideostatus.data.network;

import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.data.network.nodeModels.RootObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {

    @GET
    @Streaming
    Call<ResponseBody> downloadFileByUrl(@Url String url);

    @GET
    Call<RootObject> searchVideos(@Url String url);

    @GET("search")
    Call<SearchResult> searchYoutube(@Query("q") String query, @Query("maxResults") String maxResults, @Query("part") String part, @Query("key") String key, @Query("pageToken") String pageToken, @Query("type") String type, @Query("order") String order, @Query("safeSearch") String safeSearch);

    @GET("search")
    Call<SearchResult> getRelatedVideos(@Query("relatedToVideoId") String videoId, @Query("maxResults") String maxResults, @Query("part") String part, @Query("key") String key, @Query("pageToken") String pageToken, @Query("type") String type);

}
