package com.zalvomex.insidechat.model;

/**
 * The temporary AWS credentials of the inside chat (services/user/sts-json), kept by the AWS key
 * manager. expiration is epoch millis (0 when not known).
 */
public class AWSKey {
    private String accessKeyId;
    private String secretAccessKey;
    private String sessionToken;
    private long expiration;

    public long getExpiration() {
        return expiration;
    }
}
