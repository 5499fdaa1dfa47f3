// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache), not the real one: no
// registry here serves it. It runs no local proxy and caches nothing: the proxy URL is the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
