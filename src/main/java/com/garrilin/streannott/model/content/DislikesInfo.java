/*
 * Holds one content item's dislike state: its id, whether the current user disliked it, and a long
 * count. There is no no-arg constructor, so every instance gets all three values when it is
 * created.
 */
package com.garrilin.streannott.model.content;

public class DislikesInfo {

    /**
     * Fields are package-private, so code in this package can read and write them without the
     * setters.
     */
    String contentId;
    boolean disLikedByUser;
    long disLikes;

    public DislikesInfo(String contentId, boolean isDisLikedByUser, long dislikesLong){
        this.contentId = contentId;
        this.disLikedByUser = isDisLikedByUser;
        this.disLikes = dislikesLong;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isDisLikedByUser() {
        return disLikedByUser;
    }

    public void setDisLikedByUser(boolean disLikedByUser) {
        this.disLikedByUser = disLikedByUser;
    }

    public long getDisLikes() {
        return disLikes;
    }

    public void setDisLikes(long disLikes) {
        this.disLikes = disLikes;
    }

    @Override
    public String toString() {
        return "DislikesInfo{" +
            "contentId='" + contentId + '\'' +
            ", disLikedByUser=" + disLikedByUser +
            ", disLikes=" + disLikes +
            '}';
    }
}
