/*
 * Holds one poll's question, answers, display flags, vote state and styling as a serializable
 * model. Most members are plain accessors. getPollAnswer fills in answer percentages from voter
 * counts when none are set, writing them back into the shared PollInfo objects. The font-size
 * getters fall back to fixed sizes when the stored size is 0. hasUserVoted scans the answers once
 * and caches the result in its own field, separate from the voted flag set through setVoted.
 */
package com.garrilin.streannott.campaign.inside_poll.model;

import java.io.Serializable;
import java.util.List;

public class Poll implements Serializable {
    private String id;
    private String question;
    /**
     * Kept apart from the answers' voter counts; getPollAnswer sums those counts itself and does
     * not read this field.
     */
    private int totalVoters;
    private boolean showVoters;
    private boolean showResultsAfterVote;
    private boolean oneTimeVote;
    private boolean dismissAfterVote;
    private boolean acceptingVotes;
    private boolean overlay;
    private boolean voted;
    /**
     * Answers in display order; the first one absorbs any rounding remainder in getPollAnswer.
     */
    private List<PollInfo> pollAnswer;
    private String chartType;
    private String sponsorImage;
    private String questionFontColor;
    private int questionFontSize;
    private String pollBackgroundColor;
    private String activeButtonFontColor;
    private int activeButtonFontSize;
    private String activeButtonBackgroundColor;
    private String inactiveButtonFontColor;
    private int inactiveButtonFontSize;
    private String inactiveButtonBackgroundColor;
    private int adLoadbalancingWeight;
    /**
     * Boxed so an unset value stays null; getVisible reads null as false.
     */
    private Boolean isVisible;

    /**
     * Cache for hasUserVoted: null means not yet computed, and it is serialized with the rest of
     * the poll.
     */
    private Boolean hasUserVotedX;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isShowVoters() {
        return showVoters;
    }

    public void setShowVoters(boolean showVoters) {
        this.showVoters = showVoters;
    }

    public boolean isOneTimeVote() {
        return oneTimeVote;
    }

    public void setOneTimeVote(boolean oneTimeVote) {
        this.oneTimeVote = oneTimeVote;
    }

    public boolean isDismissAfterVote() {
        return dismissAfterVote;
    }

    public void setDismissAfterVote(boolean dismissAfterVote) {
        this.dismissAfterVote = dismissAfterVote;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public List<PollInfo> getPollAnswer() {
        // A null answer list is returned as null with no computation.
        if(pollAnswer != null) {
            // Float sums make the later division floating point rather than integer.
            float sum = 0, votersSum = 0;
            //sum percentages and voters
            for (PollInfo pa : pollAnswer) {
                sum += pa.getPercentage();
                votersSum += pa.getVoters();
            }

            // Any non-zero percentage total means the stored percentages are used unchanged, even
            // if they do not add up to 100.
            if(sum>0){//percentages already set
                return pollAnswer;
            }
            else{//compute percentages from voters
                // Because the computed percentages are written back into the answers, a later call
                // sees a non-zero sum and returns at the early branch.
                float totalPercentage = 0;
                for (PollInfo pa : pollAnswer) {
                    // Each share is truncated toward zero, e.g. voters 1, 1, 1 give 33, 33, 33.
                    // With votersSum 0 the division yields NaN, which casts to 0, so every answer
                    // gets 0.
                    pa.setPercentage((int)(pa.getVoters() * 100.0F / votersSum));
                    totalPercentage += pa.getPercentage();
                }
                //give the rounding remainder to the first answer
                if(votersSum > 0 && totalPercentage< 100){
                    try{
                        // Continuing the 1, 1, 1 example, totalPercentage is 99, so the first
                        // answer becomes 34 and the answers add up to 100. A votersSum above 0
                        // means the list has at least one entry.
                        pollAnswer.get(0).setPercentage((int)(pollAnswer.get(0).getPercentage() + (100 - totalPercentage)));
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }
        return pollAnswer;
    }

    public void setPollAnswer(List<PollInfo> pollAnswer) {
        this.pollAnswer = pollAnswer;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public String getSponsorImage() {
        return sponsorImage;
    }

    public void setSponsorImage(String sponsorImage) {
        this.sponsorImage = sponsorImage;
    }

    public String getQuestionFontColor() {
        return questionFontColor;
    }

    public void setQuestionFontColor(String questionFontColor) {
        this.questionFontColor = questionFontColor;
    }

    public int getQuestionFontSize() {
        // A stored size of 0, the default for an unset int, is read as 18.
        return questionFontSize == 0 ? 18 : questionFontSize;
    }

    public void setQuestionFontSize(int questionFontSize) {
        this.questionFontSize = questionFontSize;
    }

    public String getPollBackgroundColor() {
        return pollBackgroundColor;
    }

    public void setPollBackgroundColor(String pollBackgroundColor) {
        this.pollBackgroundColor = pollBackgroundColor;
    }

    public String getActiveButtonFontColor() {
        return activeButtonFontColor;
    }

    public void setActiveButtonFontColor(String activeButtonFontColor) {
        this.activeButtonFontColor = activeButtonFontColor;
    }

    public int getActiveButtonFontSize() {
        // A stored size of 0 is read as 16, the same fallback the inactive button uses.
        return activeButtonFontSize == 0 ? 16 : activeButtonFontSize;
    }

    public void setActiveButtonFontSize(int activeButtonFontSize) {
        this.activeButtonFontSize = activeButtonFontSize;
    }

    public String getActiveButtonBackgroundColor() {
        return activeButtonBackgroundColor;
    }

    public void setActiveButtonBackgroundColor(String activeButtonBackgroundColor) {
        this.activeButtonBackgroundColor = activeButtonBackgroundColor;
    }

    public String getInactiveButtonFontColor() {
        return inactiveButtonFontColor;
    }

    public void setInactiveButtonFontColor(String inactiveButtonFontColor) {
        this.inactiveButtonFontColor = inactiveButtonFontColor;
    }

    public int getInactiveButtonFontSize() {
        return inactiveButtonFontSize == 0 ? 16 : inactiveButtonFontSize;
    }

    public void setInactiveButtonFontSize(int inactiveButtonFontSize) {
        this.inactiveButtonFontSize = inactiveButtonFontSize;
    }

    public String getInactiveButtonBackgroundColor() {
        return inactiveButtonBackgroundColor;
    }

    public void setInactiveButtonBackgroundColor(String inactiveButtonBackgroundColor) {
        this.inactiveButtonBackgroundColor = inactiveButtonBackgroundColor;
    }

    public boolean isShowResultsAfterVote() {
        return showResultsAfterVote;
    }

    public void setShowResultsAfterVote(boolean showResultsAfterVote) {
        this.showResultsAfterVote = showResultsAfterVote;
    }

    public int getTotalVoters() {
        return totalVoters;
    }

    public void setTotalVoters(int totalVoters) {
        this.totalVoters = totalVoters;
    }

    public int getAdLoadbalancingWeight() {
        return adLoadbalancingWeight;
    }

    public void setAdLoadbalancingWeight(int adLoadbalancingWeight) {
        this.adLoadbalancingWeight = adLoadbalancingWeight;
    }

    public boolean getVisible() {
        if(isVisible==null) return false;
        return isVisible;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public boolean isAcceptingVotes() {
        return acceptingVotes;
    }

    public void setAcceptingVotes(boolean acceptingVotes) {
        this.acceptingVotes = acceptingVotes;
    }

    public boolean hasUserVoted(){
        if(hasUserVotedX==null){
            // The first answer voted by the user ends the scan with true. If none is, false is
            // cached, and later changes to the answers do not update the cached value.
            for(PollInfo pollInfo : pollAnswer){
                if(pollInfo.isVotedByUser()){
                    hasUserVotedX = true;
                    return hasUserVotedX;
                }
            }
            hasUserVotedX = false;
        }
        return hasUserVotedX;
    }

    @Override
    public String toString() {
        // Labels the output InsidePoll and leaves out the visibility and cached vote fields. Font
        // sizes print as stored, not with the getter defaults.
        return "InsidePoll{" +
                "id=" + id +
                "'question='" + question + '\'' +
                ", totalVoters='" + totalVoters + '\'' +
                ", showVoters='" + showVoters + '\'' +
                ", showResultsAfterVote='" + showResultsAfterVote + '\'' +
                ", oneTimeVote='" + oneTimeVote + '\'' +
                ", dismissAfterVote='" + dismissAfterVote + '\'' +
                ", acceptingVotes='" + acceptingVotes + '\'' +
                ", overlay=" + overlay +
                ", isVoted=" + voted +
                ", pollAnswer='" + pollAnswer + '\'' +
                ", chartType=" + chartType +
                ", sponsorImage=" + sponsorImage +
                ", questionFontColor=" + questionFontColor +
                ", questionFontSize='" + questionFontSize + '\'' +
                ", pollBackgroundColor='" + pollBackgroundColor + '\'' +
                ", activeButtonFontColor='" + activeButtonFontColor + '\'' +
                ", activeButtonFontSize='" + activeButtonFontSize + '\'' +
                ", activeButtonBackgroundColor='" + activeButtonBackgroundColor + '\'' +
                ", inactiveButtonFontColor='" + inactiveButtonFontColor + '\'' +
                ", inactiveButtonFontSize='" + inactiveButtonFontSize + '\'' +
                ", inactiveButtonBackgroundColor='" + inactiveButtonBackgroundColor + '\'' +
                ", adLoadbalancingWeight='" + adLoadbalancingWeight + '\'' +
                '}';
    }
}
