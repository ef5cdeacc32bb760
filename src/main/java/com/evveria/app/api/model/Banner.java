/*
 * Banner with a cover image, a link and a Label; all three go together to URLParse when the banner
 * is turned into an Intent.
 */
package com.evveria.app.api.model;

import android.content.Context;
import android.content.Intent;

import com.evveria.app.utils.URLParse;

public class Banner {
    private String cover;
    private String url;
    private Label label;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    /**
     * http(s) links open WebActivity, evveria:// links open the matching detail screen, anything
     * else gives null.
     */
    public Intent generateIntent(Context context) {
        // label is used only here, where it is passed to URLParse with url and cover. A null url
        // is passed on as is.
        return URLParse.getIntent(context, url, cover, label);
    }
}
