/*
 * Contract constants for the "downloads" table: content URIs under Downloads.AUTHORITY, directory
 * and item MIME types, a default sort order and column names. BaseColumns adds the _ID and _COUNT
 * names.
 */
package com.evveria.content;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 主表
 *
 */
public final class MainTable implements BaseColumns {
    public static final String TABLE_NAME = "downloads";
    public static final Uri CONTENT_URI = Uri.parse("content://" + Downloads.AUTHORITY + "/"
            + TABLE_NAME);

    /**
     * Same path as CONTENT_URI plus a trailing slash, for appending a row id.
     */
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse("content://" + Downloads.AUTHORITY
            + "/" + TABLE_NAME + "/");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.yanzi.app-yanzi-baby";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.yanzi.app-yanzi-baby";

    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = "TITLE COLLATE LOCALIZED ASC";

    public static final String COLUMN_TITLE = "TITLE";
    public static final String COLUMN_IMAGE = "IMAGE";
    public static final String COLUMN_DOWNLOAD_ID = "DOWNLOAD_ID";

}
