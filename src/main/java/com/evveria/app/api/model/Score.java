/*
 * Pairs a score with its comment text. The score is kept as a string, so nothing here parses or
 * range-checks it.
 */
package com.evveria.app.api.model;

public class Score {
    private String score;
    private String scoreComment;

    public String getScoreComment() {
        return scoreComment;
    }

    public void setScoreComment(String scoreComment) {
        this.scoreComment = scoreComment;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
