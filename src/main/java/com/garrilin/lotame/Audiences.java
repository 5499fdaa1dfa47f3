/*
 * Wraps a list of Audience objects; the setter returns this so calls can be chained.
 */
package com.garrilin.lotame;

import java.util.List;

public class Audiences {
    List<Audience> Audience;

    public List<Audience> getAudience() {
        return Audience;
    }

    public Audiences setAudience(List<Audience> audience) {
        Audience = audience;
        return this;
    }
}
