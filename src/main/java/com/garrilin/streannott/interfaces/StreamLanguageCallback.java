/*
 * Callback that is handed the StreamLanguageOption that was clicked, one option per call.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.model.misc.StreamLanguageOption;

public interface StreamLanguageCallback {
    void onStreamOptionClicked(StreamLanguageOption streamLanguageOption);
}
