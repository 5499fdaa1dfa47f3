/*
 * Sheet phases that the view model posts and the fragment reacts to.
 */
package com.garrilin.streannott.insideqa;

public enum InsideQaState {

    WRITING_QUESTION,
    SENDING,
    QUESTION_SENT_SUCCESS,
    QUESTION_SENT_ERROR,
    INVALID_QUESTION,
    MISC_ERROR
}
