/*
 * Carries a QQ target type next to the general share fields. The share type is passed to
 * ShareContent, and the QQ type is fixed at construction and can only be read.
 */
package com.evveria.app.platform.share;

import com.evveria.app.platform.util.ShareType;

/**
 * Adds the QQ target, chat or QZone, to the general share content.
 */
public class QQShareContent extends ShareContent {

    private final QQShareType qqShareType;

    public QQShareContent(QQShareType qqShareType, ShareType shareType) {
        super(shareType);
        this.qqShareType = qqShareType;
    }

    public QQShareType getQqShareType() {
        return qqShareType;
    }
}
