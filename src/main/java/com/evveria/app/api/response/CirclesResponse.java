/*
 * Answer for the circles screen: all circles, the hot circles and the banners shown above them.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Circle;

import java.util.ArrayList;
import java.util.List;

public class CirclesResponse extends Response {
    /**
     * All three lists start empty rather than null, so a getter returns an empty list unless a
     * setter has replaced it.
     */
    private List<Circle> circles = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    private List<Circle> hotCircles = new ArrayList<>();

    public List<Circle> getCircles() {
        return circles;
    }

    public void setCircles(List<Circle> circles) {
        this.circles = circles;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Circle> getHotCircles() {
        return hotCircles;
    }

    public void setHotCircles(List<Circle> hotCircles) {
        this.hotCircles = hotCircles;
    }
}
