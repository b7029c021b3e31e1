/*
 * Acts as an OkHttp interceptor that logs each outgoing request's URL and, for form bodies, every
 * field name and value through LogUtils.net, then passes the request on unchanged.
 */
package com.rennolin.dsatmobile.utils;

import com.britetix.util.LogUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class LogInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        LogUtils.net(request.url().toString());

        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();

            for (int i=0;i<body.size();i++) {
                LogUtils.net("key = " + body.name(i) + " & value = " + body.value(i));
            }
        }

        // Logging happens before proceed, so requests that then fail are still logged.
        return chain.proceed(request);
    }
}
