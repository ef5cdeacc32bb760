/*
 * Answer for the podcast screens: the main podcast list, the hot and the recommended podcasts, the
 * banners and the labels. Unlike CirclesResponse, no list starts out empty, so every getter
 * returns null until its setter is called. Callers must check for null before they iterate.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Banner;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Podcasts;

import java.util.List;

public class PodcastsResponse extends Response {
    private List<Podcasts> podcasts;
    private List<Podcasts> hotPodcasts;
    private List<Podcasts> recommendPodcasts;
    private List<Banner> banners;
    private List<Labels> labels;

    public List<Podcasts> getPodcasts() {
        return podcasts;
    }

    public void setPodcasts(List<Podcasts> podcasts) {
        this.podcasts = podcasts;
    }

    public List<Podcasts> getHotPodcasts() {
        return hotPodcasts;
    }

    public void setHotPodcasts(List<Podcasts> hotPodcasts) {
        this.hotPodcasts = hotPodcasts;
    }

    public List<Podcasts> getRecommendPodcasts() {
        return recommendPodcasts;
    }

    public void setRecommendPodcasts(List<Podcasts> recommendPodcasts) {
        this.recommendPodcasts = recommendPodcasts;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }
}
