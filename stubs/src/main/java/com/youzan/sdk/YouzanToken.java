// Stand-in for the Youzan SDK's YouzanToken (com.youzan.sdk): the shop session of a registered user.
package com.youzan.sdk;

public class YouzanToken {

    private String sessionId;
    private String userId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
