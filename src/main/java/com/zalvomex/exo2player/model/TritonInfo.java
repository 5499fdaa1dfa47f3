package com.zalvomex.exo2player.model;

/**
 * The reply of the Triton song info and like/dislike requests.
 */
public class TritonInfo {
}
