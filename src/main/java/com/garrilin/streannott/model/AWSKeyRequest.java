package com.garrilin.streannott.model;

import java.io.Serializable;

/**
 * Body of the sts-json request. The caller sends it without any field, so it goes out as an empty
 * JSON object; the user is known from the Authorization header.
 */
public class AWSKeyRequest implements Serializable {
}
