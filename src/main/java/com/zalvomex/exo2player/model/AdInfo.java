package com.zalvomex.exo2player.model;

/**
 * The ad a player ad callback is about.
 */
public class AdInfo {
}
