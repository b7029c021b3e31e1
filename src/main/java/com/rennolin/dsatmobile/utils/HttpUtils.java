/*
 * Sends blocking HTTP requests through one shared OkHttpClient and returns the response body as a
 * string. fetchText does a GET; postForm and postFormWithHeaders send the map entries as a
 * URL-encoded form, and the latter also adds each header. Each method prints the exception and
 * returns null when building, sending or reading fails, so callers cannot tell a network error
 * from any other failure.
 */
package com.rennolin.dsatmobile.utils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.collections4.MapUtils;

public class HttpUtils {

    /**
     * Created once and reused by every call so connections are pooled; each of the connect, write
     * and read phases may take up to 60 seconds.
     */
    private static OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static String fetchText(final String url){
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // execute blocks the calling thread until the response arrives, and try-with-resources
            // closes the response after its body is read. The status code is not checked, so the
            // body of an error response is returned just like a success.
            try (Response response = client.newCall(request).execute()) {
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String postForm (final String url, Map<String, String> paramsMap) {
        try {
            FormBody.Builder builder = new FormBody.Builder();

            // A null or empty map yields an empty form body, which is still sent as a POST.
            if (MapUtils.isNotEmpty(paramsMap)) {
                Set<String> keySet = paramsMap.keySet();

                for (String k : keySet) {
                    builder.add(k, paramsMap.get(k));
                }
            }

            FormBody body = builder.build();

            Request request = new Request.Builder()
                    .url(url).post(body)
                    .build();

            try (Response response = client.newCall(request).execute()) {
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String postFormWithHeaders (final String url,
                                              Map<String, String> paramsMap,
                                              Map<String, String> headers){
        try {
            FormBody.Builder builder = new FormBody.Builder();

            if (MapUtils.isNotEmpty(paramsMap)) {
                Set<String> keySet = paramsMap.keySet();

                for (String k : keySet) {
                    builder.add(k, paramsMap.get(k));
                }
            }

            FormBody body = builder.build();

            Request.Builder builderReq = new Request.Builder();

            builderReq.url(url);
            builderReq.post(body);

            // addHeader keeps any earlier header of the same name instead of replacing it.
            if (MapUtils.isNotEmpty(headers)){
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    builderReq.addHeader(h.getKey(), h.getValue());
                }
            }

            Request request = builderReq.build();

            try (Response response = client.newCall(request).execute()) {
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
