/*
 * Share service subclass with an empty body, so everything comes from ShareService.
 */
package com.evveria.app.platform.share;

public class BaiDuShareService extends ShareService {
}
