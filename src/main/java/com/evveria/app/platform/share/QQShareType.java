/*
 * Selects the QQShareService path: QQ calls shareToQQ, and any other value calls shareToQzone.
 */
package com.evveria.app.platform.share;

public enum QQShareType {
    QQ, QQ_ZONE
}
