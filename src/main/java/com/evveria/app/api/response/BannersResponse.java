/*
 * Answer carrying a list of banners; it inherits the error message from Response.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Banner;

import java.util.List;

public class BannersResponse extends Response {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }
}
