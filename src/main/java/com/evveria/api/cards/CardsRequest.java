/*
 * Turns each card call into a path relative to the API host and hands it to ModelRequest's get or
 * post. Answers come back through the handle hooks the caller overrides.
 */
package com.evveria.api.cards;

import com.evveria.api.ModelRequest;
import com.evveria.app.YZApplication;

/**
 * Requests of cards: lists, detail, comments and actions.
 */
public class CardsRequest extends ModelRequest {

    /**
     * isPraised true lists the cards the signed-in user has praised.
     */
    public void cards(boolean isPraised, int page, int max) {
        get(isPraised ? "cards?isPraised=true" : "cards", page, max);
    }

    /**
     * labelTitle is URL-encoded, so a title with spaces or '&' stays a single query value.
     */
    public void cardsByLabelTitle(int page, int max, String labelTitle) {
        get("cards?labelTitle=" + encode(labelTitle), page, max);
    }

    public void cardsByOwner(int page, int max, String owner) {
        get("cards?owner=" + encode(owner), page, max);
    }

    /**
     * Page 0 leaves out the Range header, because the detail is one object, not a page.
     */
    public void cardDetail(String cardId) {
        get(String.format("cards/%1$s", cardId), 0, 0);
    }

    public void cardComments(String cardId, int page, int max) {
        get(String.format("cards/%1$s/comments", cardId), page, max);
    }

    /**
     * json is a Comment as JSON.
     */
    public void cardComment(String cardId, String json) {
        post(String.format("cards/%1$s/comments", cardId), json);
    }

    /**
     * Sends an action ("praises", "share" or "play") on a card. Returns false, sending nothing,
     * when no user is signed in.
     */
    public boolean cardAction(String cardId, String action) {
        // Checked here rather than left to the server, so a signed-out tap sends nothing and the
        // caller can react to false.
        if (!YZApplication.getInstance().mAccessToken.hasLogin()) {
            return false;
        }
        post(String.format("cards/%1$s/%2$s", cardId, action), null);
        return true;
    }
}
