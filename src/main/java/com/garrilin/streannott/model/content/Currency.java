package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * The price of a VOD in one currency. countryCode names the country this price is for; an empty
 * code marks the price used everywhere else.
 */
public class Currency implements Serializable {
    private String currency;
    private double price;
    private String countryCode;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
