package com.garrilin.streannott.model.content;

/**
 * Like state for one content id: the count and whether the user liked it. Fields are public
 * because the player reads them directly.
 */
public class LikesInfo {

    public String contentId;
    public boolean likedByUser;
    public long likes;

    public LikesInfo(String contentId, boolean likedByUser, long likes) {
        this.contentId = contentId;
        this.likedByUser = likedByUser;
        this.likes = likes;
    }
}
