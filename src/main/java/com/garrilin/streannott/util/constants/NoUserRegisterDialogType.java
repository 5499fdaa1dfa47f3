package com.garrilin.streannott.util.constants;

/**
 * If a non-authenticated user tries to enter some of the views (like/dislike, chat, favorite, qa, poll, etc),
 * there will appear a dialog window with corresponding text.
 */
public enum NoUserRegisterDialogType {
    /**
     * Adding a gated feature requires a new value here together with its dialog text.
     */
    LIKEDISLIKE, CHAT, FAVORITES, POLL, QA
}
