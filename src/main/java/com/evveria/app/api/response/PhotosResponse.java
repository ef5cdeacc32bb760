/*
 * Answer carrying a list of photos, with the inherited error message.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Photo;

import java.util.List;

public class PhotosResponse extends Response {
    private List<Photo> photos;

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }
}
