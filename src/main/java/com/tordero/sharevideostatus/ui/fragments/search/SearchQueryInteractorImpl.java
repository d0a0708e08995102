/*
 * Runs the network side of the search screen: three asynchronous Retrofit requests (a paged
 * search, related videos and a plain-text video search) plus a file download. Each request method
 * enqueues a call and reports its outcome through the listener it is given, either as a result
 * callback or as an onError text, and returns nothing itself. The three search-type calls map a
 * response without a body the same way, turning a quota message in the JSON error into
 * Constant.QUOTA_EXCEED. The only changing state is the latest download call, which dismissReq can
 * cancel.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import android.os.AsyncTask;
import android.util.Log;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.data.network.APIClient;
import com.tordero.sharevideostatus.data.network.APIService;
import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.data.network.nodeModels.RootObject;
import com.tordero.sharevideostatus.ui.fragments.download.OnDownloadListener;
import com.tordero.sharevideostatus.utils.Connectivity;
import com.tordero.sharevideostatus.utils.Constant;
import com.tordero.sharevideostatus.utils.FileUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchQueryInteractorImpl implements SearchQueryInteractor {
    /**
     * Default client, used for downloads and searchVideo. searchQuery and getRelatedVideos build
     * their own service from the extra client instead.
     */
    private final APIService apiService = APIClient.getClient().create(APIService.class);
    /**
     * Latest download call, kept so dismissReq can cancel it; each downloadVideo call overwrites
     * it, so only the most recent download can be cancelled from here.
     */
    private Call<ResponseBody> callDownload;
    private int totalFileSize;

    @Override
    public void searchQuery(String query, String maxResults, String part, String key,String nextPageToken, final OnResponseListener responseListener) {
        // A local service built from the extra client; it shadows the apiService field, so this
        // request never goes through the default client.
        APIService apiService = APIClient.getExtraClient().create(APIService.class);
        // When offline, no request is built, and Constant.NO_INTERNET is reported at once on the
        // caller's thread.
        if (Connectivity.isConnected()) {
            // The last three arguments are fixed strings sent with every search, after the
            // caller's paging token.
            apiService.searchYoutube(query, maxResults, part, key,nextPageToken,"video","date","strict").enqueue(new Callback<SearchResult>() {
                @Override
                public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                    // Retrofit leaves the body null for a non-2xx status, so the error body is
                    // parsed as JSON. For example, a 403 whose error.message contains "Daily Limit
                    // Exceeded" becomes QUOTA_EXCEED. An error body that is null, or that has no
                    // error object, throws and lands in the catch with the generic server text.
                    if (response.body() == null) {
                        try {
                            if (new JSONObject(response.errorBody().string())
                                    .getJSONObject("error").getString("message").contains("Daily Limit Exceeded")) {
                                responseListener.onError(Constant.QUOTA_EXCEED);
                            } else {
                                responseListener.onError("Server ERROR\nPlease try again, pull to refresh");
                            }
                        } catch (Exception e) {
                            responseListener.onError("Server ERROR\nPlease try again, pull to refresh");
                        }
                    } else if (response.raw().code() == 200) {
                        responseListener.onSearchResponse(response.body());
                    } else {
                        responseListener.onError("Please try again, pull to refresh");
                    }
                }

                @Override
                public void onFailure(Call<SearchResult> call, Throwable t) {
                    // Network and conversion failures end here; the cause is only logged, and the
                    // listener gets a fixed text.
                    Log.d("TAG", "" + t.getMessage());
                    responseListener.onError("Please try again After Some Time");
                }
            });
        } else {
            responseListener.onError(Constant.NO_INTERNET);
        }
    }

    @Override
    public void getRelatedVideos(String videoId, String maxResults, String part, String key, String nextPageToken, final OnResponseListener responseListener) {
        // Unlike searchQuery there is no connectivity check, so an offline request surfaces
        // through onFailure rather than as NO_INTERNET.
        APIClient.getExtraClient().create(APIService.class).
                getRelatedVideos(videoId, maxResults, part, key, nextPageToken,"video")
                .enqueue(new Callback<SearchResult>() {
                    @Override
                    public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                        if (response.body() == null) {
                            try {
                                if (new JSONObject(response.errorBody().string())
                                        .getJSONObject("error").getString("message").contains("Daily Limit Exceeded")) {
                                    responseListener.onError(Constant.QUOTA_EXCEED);
                                } else {
                                    responseListener.onError("Server ERROR\nPlease try again, pull to refresh");
                                }
                            } catch (Exception e) {
                                responseListener.onError("Server ERROR\nPlease try again, pull to refresh");
                            }
                        } else if (response.raw().code() == 200) {
                            responseListener.onSearchResponse(response.body());
                        } else {
                            // Here a non-200 success code passes on the HTTP status message
                            // instead of a fixed text.
                            responseListener.onError(response.raw().message());
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResult> call, Throwable t) {
                        Log.d("TAG", "" + t.getMessage());
                        // Failure messages that mention the API host, or that are missing, are
                        // replaced with a short text, so the host name is not shown. Any other
                        // message is passed on unchanged.
                        if (t.getLocalizedMessage() == null || t.getLocalizedMessage().contains("www.googleapis.com")) {
                            responseListener.onError("Please try again");
                        } else {
                            responseListener.onError(t.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    public void downloadVideo(final YtFile ytFile, final String title, final OnDownloadListener responseListener) {
        if (Connectivity.isConnected()) {
            // The URL comes straight from the extracted stream file. The call is stored before it
            // is enqueued, so a later dismissReq can reach it.
            callDownload = apiService.downloadFileByUrl(ytFile.getUrl());
            callDownload.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        Log.d("TAG", "Got the body for the file");

                        // Writing the body to disk runs off the main thread, so the listener
                        // callbacks below arrive on the AsyncTask's background thread, not the
                        // main thread.
                        new AsyncTask<Void, String, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                // saveToDisk signals success with the string "200". Any other
                                // result is passed on as the error text, and a general one when
                                // saving throws.
                                String saveResult=null;
                                try {
                                    saveResult= FileUtils.saveToDisk(response.body(), ytFile, title);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                    saveResult = "Unknown error, Try again";
                                }
                                // If saveToDisk returns null, the comparison is false and onError
                                // receives null.
                                if("200".equals(saveResult)){
                                    responseListener.onDownloadSuccessfully(ytFile);
                                }else{
                                    responseListener.onError(saveResult);
                                }

                                return null;
                            }

                            @Override
                            protected void onProgressUpdate(String... values) {
                                super.onProgressUpdate(values);
                                Log.e("progress", values[0]);
                            }
                        }.execute();
                    } else {
                        // An unsuccessful HTTP status is reported with a fixed text; the error
                        // body is only logged.
                        responseListener.onError("Unknown error, Try again");
                        Log.d("TAG", "Connection failed " + response.errorBody());

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Failures, including a call cancelled through dismissReq, are reported as a
                    // fixed retry text.
                    t.printStackTrace();
                    Log.e("TAG", t.getMessage());
                    responseListener.onError("Please try again");
                }
            });
        } else {
            responseListener.onError(Constant.NO_INTERNET);

        }
    }

    @Override
    public void dismissReq() {
        // Does nothing when no download has been started. It cancels only the HTTP call; an
        // AsyncTask already writing the file is not stopped by it.
        if (callDownload != null) callDownload.cancel();
        if (callDownload != null) {
            Log.e("sttaus", "" + callDownload.isCanceled());
        }
    }

    @Override
    public void searchVideo(String query, final OnResponseListener responseListener) {
        // Uses the default client field, unlike the other two searches, and delivers a RootObject
        // through onSearchVideoResponse rather than onSearchResponse.
        if(Connectivity.isConnected()) {
            apiService.searchVideos(query).enqueue(new Callback<RootObject>() {
                @Override
                public void onResponse(Call<RootObject> call, Response<RootObject> response) {
                    if (response.body() == null) {
                        try {
                            if (new JSONObject(response.errorBody().string())
                                    .getJSONObject("error").getString("message").contains("Daily Limit Exceeded")) {
                                responseListener.onError(Constant.QUOTA_EXCEED);
                            } else {
                                responseListener.onError("Server ERROR\nPlease try again, pull to refresh");
                            }
                        } catch (Exception e) {
                            responseListener.onError("Server ERROR\nPlease try again, pull to refresh");
                        }
                    } else if (response.raw().code() == 200) {
                        responseListener.onSearchVideoResponse(response.body());
                    } else {
                        responseListener.onError("Please try again, pull to refresh");
                    }
                }

                @Override
                public void onFailure(Call<RootObject> call, Throwable t) {
                    Log.d("TAG", "" + t.getMessage());
                    responseListener.onError("Error! Try After Some Time. Please try again");
                }
            });
        }else{
            responseListener.onError(Constant.NO_INTERNET);
            }
    }


}
