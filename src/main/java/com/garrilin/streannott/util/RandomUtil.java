package com.garrilin.streannott.util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * A random index in [0, bound); 0 when bound is not positive.
     */
    public static int generateRandomNumber(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }
}
