package com.garrilin.appsflyer.shared;

public final class R {

    private R(){
    }
}
