package com.garrilin.streannott.inside_game.model;

/**
 * A pack of extra lives on sale: count lives for price cents.
 */
public class ExtraLives {
    private int count;
    private int price;

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }
}
