/*
 * Serializable holder of four recommendation strings, so it can travel through Java serialization,
 * for example as an Intent extra. Nothing here checks or converts the values.
 */
package com.evveria.app.api.model;

import java.io.Serializable;

public class IsRecommended implements Serializable {
    /**
     * The class declares no serialVersionUID, so the JVM computes one from the class shape. Adding
     * or changing fields changes that ID, and older serialized copies then fail to read.
     */
    private String recommendVCR;
    private String recommendDesc;
    private String recommendPicture;
    private String stateType;

    public String getRecommendVCR() {
        return recommendVCR;
    }

    public void setRecommendVCR(String recommendVCR) {
        this.recommendVCR = recommendVCR;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getRecommendPicture() {
        return recommendPicture;
    }

    public void setRecommendPicture(String recommendPicture) {
        this.recommendPicture = recommendPicture;
    }

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }
}
