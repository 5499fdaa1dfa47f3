/*
 * Lazily creates one shared Lotame object and initializes it with the application controller and
 * an integer client id read from resources.
 */
package com.garrilin.lotame;

import com.garrilin.lotame.impl.Lotame;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;

public class LotameAnalytics {

    public static Lotame instance;

    /**
     * Builds a new object each call, replacing any existing instance.
     */
    public static void initialize(){
        instance = new Lotame();
        AppController appController = AppController.getInstance();
        int clientId = AppController.getInstance().getResources().getInteger(R.integer.lotame_id);
        instance.init(appController, clientId);
    }

    public static Lotame getInstance(){
        if(instance == null){
            initialize();
        }
        return instance;
    }
}
