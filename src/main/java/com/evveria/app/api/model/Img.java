/*
 * Holds three raw strings: an image, its description and a strategyId, each null until set.
 * Nothing here links strategyId to a Strategy object.
 */
package com.evveria.app.api.model;

/**
 * One image of a photo (work) with its description.
 */
public class Img {
    private String img;
    private String desc;
    private String strategyId;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
}
