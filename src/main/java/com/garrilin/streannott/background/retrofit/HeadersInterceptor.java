/*
 * Lets an API method set per-call timeouts through pseudo headers. intercept reads each one and
 * narrows the chain's matching timeout for that call. It then forwards a copy of the request
 * without them, so they never reach the server.
 */
package com.garrilin.streannott.background.retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies the CONNECT_TIMEOUT, WRITE_TIMEOUT and READ_TIMEOUT headers (milliseconds) that an API
 * method declares to that one call, and takes them off the request before it is sent.
 */
public class HeadersInterceptor implements Interceptor {

    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String connect = request.header(CONNECT_TIMEOUT);
        String write = request.header(WRITE_TIMEOUT);
        String read = request.header(READ_TIMEOUT);
        if (connect != null) {
            // Each value is trimmed and parsed as whole milliseconds, so "5000" gives a 5 s
            // connect timeout. A non-numeric value throws NumberFormatException out of intercept.
            chain = chain.withConnectTimeout(Integer.parseInt(connect.trim()), TimeUnit.MILLISECONDS);
        }
        if (write != null) {
            chain = chain.withWriteTimeout(Integer.parseInt(write.trim()), TimeUnit.MILLISECONDS);
        }
        if (read != null) {
            chain = chain.withReadTimeout(Integer.parseInt(read.trim()), TimeUnit.MILLISECONDS);
        }
        // Removing an absent header does nothing, so a request without timeout headers passes
        // through unchanged.
        return chain.proceed(request.newBuilder()
                .removeHeader(CONNECT_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT)
                .removeHeader(READ_TIMEOUT)
                .build());
    }
}
