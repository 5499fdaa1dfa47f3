/*
 * Static SingleLiveEvent that carries a poll id string between components.
 */
package com.garrilin.streannott;

import com.garrilin.streannott.util.SingleLiveEvent;

public class InsidePollSignal {

    public static SingleLiveEvent<String> pollId = new SingleLiveEvent<>();

}
