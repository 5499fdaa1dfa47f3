package com.garrilin.appsflyer.impl;

public final class R {

  private R() {}

}
