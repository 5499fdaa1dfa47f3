/*
 * Loads the poll definition bundled as a raw JSON resource and parses it into a Poll object.
 */
package com.garrilin.streannott.util;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;

public class LocalJsonReader {


    public static Poll getInsidePoll(){
        // Opens the resource through the application singleton, so callers need not pass a
        // context.
        StreamReader streamReader = new StreamReader(AppController.getInstance().getResources().openRawResource(R.raw.inside_poll));
        String jsonString = streamReader.convertToString();
        return JsonParser.getPollFromJsonString(jsonString);
    }
}
