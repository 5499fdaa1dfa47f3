package com.garrilin.streannott.miniorange;

/**
 * Told the callback URL that the miniOrange web login ended on.
 */
public interface MiniOrangeListener {
    void onMiniOrangeUrlRetrieval(String url);
}
