/*
 * Sends form-encoded POST requests through one OkHttpClient, built once in the static initializer
 * and shared by every call, and parses JSON replies. postForm runs the request on the calling
 * thread and returns the body text. sendWithCallback feeds that text to dispatch, which routes to
 * the callback by the reply's "action" flag. The async entry points instead hand the target and
 * parameters to SaveClientTask on ThreadUtils, and parseList turns a JSON array into an ArrayList
 * of a given class via Gson.
 */
package com.rennolin.dsatmobile.utils;

import com.google.gson.Gson;

import android.os.Build;

import com.britetix.util.LogUtils;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.callback.JsonCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Public, static and not final, so any code can repoint it. Its http scheme needs the
     * CLEARTEXT spec that TlsConfig adds on API 21 and later.
     */
    public static String apiUrl = "http://www.transit.example/mobile_register_new/Api.aspx";
    private static OkHttpClient httpClient;
    private static Gson parser;

    static {

        // Connect, write and read each wait up to 60 seconds separately. If TlsConfig throws here,
        // the RuntimeException during static initialization surfaces as
        // ExceptionInInitializerError, and the class cannot be used afterwards.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .sslSocketFactory(TlsConfig.sslSocketFactory2())
                .hostnameVerifier(TlsConfig.hostnameVerifier2());

        // Below API 21 the builder keeps OkHttp's default connection specs.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.connectionSpecs(TlsConfig.connectionSpecs());
        }

        httpClient = builder.build();

        parser = new Gson();
    }

    /**
     * parseList(json, Area.class) asks Gson for ArrayList<Area>. A plain List.class would leave
     * Gson no element type, and it would build generic maps instead.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        Type type = new ListType(clazz);
        return parser.fromJson(json, type);
    }

    /**
     * Passes the saved language as the first argument of sendAsync, with no parameters.
     */
    public static void sendDefault() {
        ApiClient.sendAsync(LocaleUtils.getSavedLanguage(), null);
    }

    public static void send(String cls) {
        ApiClient.sendAsync(cls, null);
    }

    /**
     * Returns at once. The work runs in SaveClientTask on ThreadUtils, and any result or failure
     * is handled there rather than returned to the caller.
     */
    public static void sendAsync(String cls, Map<String, String> params) {
        SaveClientTask callback = new SaveClientTask(cls, params);
        ThreadUtils.execute(callback);
    }

    public static void sendDefaultAsync(Map<String, String> params) {
        ApiClient.sendAsync(LocaleUtils.getSavedLanguage(), params);
    }


    /**
     * Runs on the calling thread because postForm blocks, and Android throws
     * NetworkOnMainThreadException for this on the main thread. On success the callback receives
     * onFinish or onStart, then onSuccess. On any failure it receives onError, then onSuccess,
     * because onSuccess sits in finally.
     */
    public static void sendWithCallback(String cls, Map<String, String> params, JsonCallback callback) {
        try {
            String result = ApiClient.postForm(cls, params);
            ApiClient.dispatch(result, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
        } finally {
            callback.onSuccess();
        }
    }

    /**
     * {"action":true} calls onFinish and {"action":false} calls onStart. It throws JSONException
     * when result is not a JSON object or lacks a boolean-like "action"; when only the action
     * lookup fails, callback.json already holds the parsed reply.
     */
    public static void dispatch(String result, JsonCallback callback) throws JSONException {
        callback.json = new JSONObject(result);
        if (callback.json.getBoolean("action"))
            callback.onFinish();
        else callback.onStart();
    }

    public static String postForm(String url, Map<String, String> params) throws IOException {

        FormBody.Builder formBuilder = new FormBody.Builder();

        // A null params map sends an empty form body.
        if (params != null)
            for (Map.Entry<String, String> e : params.entrySet())
                formBuilder.add(e.getKey(), e.getValue());

        FormBody formBody = formBuilder.build();

        Request request = new Request.Builder()
                .post(formBody)
                .url(url)
                .build();

        Call call = httpClient.newCall(request);

        Response response = call.execute();

        // A non-2xx status closes the response and throws, so callers never see the error body.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // string() reads the whole body into memory and closes it, which releases the connection
        // on this path.
        String body = response.body().string();
        LogUtils.net(body);
        return body;
    }


    // Describes ArrayList<elementType> for the JSON parser
    private static class ListType implements ParameterizedType {

        private Type elementType;

        private ListType(Type elementType) {
            this.elementType = elementType;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getOwnerType() {
            // Null marks the list type as top-level, not nested in another type.
            return null;
        }

        @Override
        public Type getRawType() {
            // Gson instantiates this raw type, so the parsed result is an ArrayList.
            return ArrayList.class;
        }
    }

    static class TlsConfig {
        static List<ConnectionSpec> connectionSpecs() {
            List<ConnectionSpec> list = new ArrayList<>();
            // MODERN_TLS narrowed to TLS 1.2 and three AES-128-GCM suites; a server that accepts
            // none of them fails the handshake under this spec.
            list.add(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .cipherSuites(
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                    .build());
            // The second spec permits plain http URLs alongside the TLS one.
            list.add(new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build());
            return list;
        }

        static HostnameVerifier hostnameVerifier2() {
            // Returns the platform's default hostname verifier unchanged.
            return HttpsURLConnection.getDefaultHostnameVerifier();
        }

        static SSLSocketFactory sslSocketFactory2() {
            try {
                // Key managers are null, so no client certificate is offered; trust comes from
                // trustManagers(). Any setup failure is rethrown as a RuntimeException.
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers(),
                        new SecureRandom());
                return sslContext.getSocketFactory();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Platform default trust managers backed by the system certificate store
        static TrustManager[] trustManagers() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        }
    }
}
