/*
 * Data holder for one question as returned by the API: its id, owner, body text, answers, flags
 * and a raw creation timestamp. Because it extends Response, it can serve as the parsed result
 * type of a request. Most fields are package-private and reached through getter/setter pairs,
 * while questionId and owner are also public.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;
import com.evveria.app.utils.TimeUtils;

import java.util.List;

public class Question extends Response {
    public String questionId;
    boolean subscribed;
    boolean answerable;
    public Owner owner;
    String content;
    List<Answer> answers;
    boolean isSpam;
    String createdAt;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isAnswerable() {
        return answerable;
    }

    public void setAnswerable(boolean answerable) {
        this.answerable = answerable;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public boolean isSpam() {
        return isSpam;
    }

    public void setSpam(boolean isSpam) {
        this.isSpam = isSpam;
    }

    /**
     * Parses the raw createdAt string with TimeUtils.parseDate and renders it with the shared
     * SIMPLE_TIME_FORMAT. No getter returns the raw string itself.
     */
    public String getCreatedAtTime() {
        return TimeUtils.SIMPLE_TIME_FORMAT.format(TimeUtils.parseDate(createdAt));
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
