/*
 * Mutable holder for one audience id, with a chaining setter.
 */
package com.garrilin.lotame;

public class Audience {
    private String id;


    public String getId() {
        return id;
    }

    public Audience setId(String id) {
        this.id = id;
        return this;
    }
}
