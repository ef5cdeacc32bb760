/*
 * Builds a record of an action on a piece of content: a SharedField holding the type, id and
 * title, wrapped in an ExperiencesServer that carries the action. Share records are returned for
 * the caller to send, while read records are serialized with fastjson and posted to
 * Constants.RECORD through CustomRequester.
 */
package com.evveria.app.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.SharedField;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;

/**
 * Experience records of the task service: action 2 shares and 3 reads, about content of type 1
 * strategy, 2 event, 3 article, 4 podcast or 5 topic.
 */
public class ExperienceServerUtils {

    private static final int ACTION_SHARE = 2;
    private static final int ACTION_READ = 3;

    /**
     * Returns a fresh object on each call; the class keeps no state.
     */
    public static ExperienceServerUtils newInstance() {
        return new ExperienceServerUtils();
    }

    /**
     * Builds the share record; the caller posts it.
     */
    public ExperiencesServer sendShare(int contentType, String id, String title) {
        return record(ACTION_SHARE, contentType, id, title);
    }

    /**
     * Posts a read record of the signed-in user; a guest has none.
     */
    public void sendRead(Context context, int contentType, String id, String title) {
        // Checked before anything is built, so a guest triggers no request.
        if (YZApplication.getInstance().getCurrentUser() == null) return;
        // The value returned by post() is not examined here, so a failed post goes unnoticed by
        // this method.
        new CustomRequester<Response>(context, Response.class)
                .post(Constants.RECORD, JSON.toJSONString(record(ACTION_READ, contentType, id, title)));
    }

    private ExperiencesServer record(int action, int contentType, String id, String title) {
        SharedField field = new SharedField();
        field.setContentType(contentType);
        field.setContentId(id);
        field.setTitle(title);
        ExperiencesServer server = new ExperiencesServer();
        server.setActionType(action);
        server.setSharedField(field);
        return server;
    }
}
