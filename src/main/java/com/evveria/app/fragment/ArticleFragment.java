/*
 * Loads one post by the id in its arguments and shows it as a header row followed by its comments.
 * The requester keeps the raw answer text, which is parsed again as an Article and copied field by
 * field into mArticle. mArticle stays the same object for the whole life of the fragment. Comment
 * posts, praises and reports arrive as ActionEvents on the EventBus; they are added to the list or
 * sent through a second requester.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.activity.ArticleActivity;
import com.evveria.app.adapter.ArticleCommentAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.event.ActionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One circle post with its comments, in ArticleActivity. getArticle hands out one Article object
 * at once, which the loaded post is copied into, so the host's toolbar and this list share its
 * praise, collect and report state.
 */
public class ArticleFragment extends BaseFragment {

    private static final String TAG = ArticleFragment.class.getSimpleName();

    /**
     * Final and filled in place by copy, never replaced, so a reference taken from getArticle
     * before loading still sees the loaded post.
     */
    private final Article mArticle = new Article();
    private ArticleCommentAdapter mAdapter;
    private AppRequester<Response> mArticleRequester;
    private AppRequester<Response> mCommentRequester;

    public static ArticleFragment newInstance(String articleId) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString("article_id", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    public Article getArticle() {
        return mArticle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String articleId = getArguments().getString("article_id");
        mArticle.setArticleId(articleId);
        mAdapter = new ArticleCommentAdapter(context, null, articleId);
        mCommentRequester = new AppRequester<>(context, Response.class);
        // Two hooks work together here. onResponse keeps the raw body, and onSuccess parses that
        // text into a full Article, because the typed answer it receives is only the Response base
        // class.
        mArticleRequester = new AppRequester<Response>(context, Response.class) {
            private String mJson;

            @Override
            public void onResponse(String json) {
                mJson = json;
            }

            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Relies on onResponse having stored the body of this same reply before onSuccess
                // runs.
                copy(JSON.parseObject(mJson, Article.class));
                // Cleared first because every new view reloads the post, and the old header and
                // comments would otherwise appear twice.
                mAdapter.clear();
                // The header comes first and refers to the shared mArticle; the comments follow in
                // server order.
                mAdapter.addHeaderGroup(mArticle);
                // With no comments list only the header shows. The host, which must be
                // ArticleActivity, is called only after copy, so anything it reads through
                // getArticle is the loaded post.
                if (mArticle.getComments() != null) {
                    for (Comment comment : mArticle.getComments()) {
                        mAdapter.addArticleComment(comment);
                    }
                }
                ((ArticleActivity) mBaseActivity).uploadPraise();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // The list always has a header row, so the layout's empty placeholder stays hidden.
        view.findViewById(R.id.empty_view).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        initRecyclerViewAsListView(recyclerView, false, null);
        recyclerView.setAdapter(mAdapter);
        // Fetched on every view creation with the id set in onAttach; for id "42" the URL is
        // ARTICLES_URL + "/42".
        mArticleRequester.get(Constants.ARTICLES_URL + "/" + mArticle.getArticleId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a post load whose answer would otherwise rebuild the list after the view is gone.
        mArticleRequester.cancelAll();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (!(event instanceof ActionEvent)) {
            return;
        }
        ActionEvent actionEvent = (ActionEvent) event;
        // The action must be non-null, because a String switch throws NullPointerException on
        // null. Every case expects a Comment as its data.
        switch (actionEvent.getAction()) {
            case "article_comment":
                // Appends the new comment after the ones already shown.
                mAdapter.addArticleComment((Comment) actionEvent.getData());
                break;
            case "article_comment_praise": {
                // The adapter has already toggled the flag: praised now means the praise is to be
                // sent.
                Comment comment = (Comment) actionEvent.getData();
                String url = String.format(Constants.STRATEGIES_COMMENT_PRAISE_URL, comment.getCommentId());
                // POST adds the praise and DELETE removes it, both on the same URL built from the
                // comment id.
                if (comment.isPraised()) {
                    mCommentRequester.post(url);
                } else {
                    mCommentRequester.delete(url);
                }
                break;
            }
            case "article_comment_report":
                // A report is always a POST and changes nothing in the list.
                mCommentRequester.post(String.format(Constants.STRATEGIES_COMMENT_REPORT_URL,
                        ((Comment) actionEvent.getData()).getCommentId()));
                break;
            default:
                break;
        }
    }

    /** Copies every field of the loaded post into the shared Article. */
    private void copy(Article loaded) {
        // Covers only fields declared in Article itself, so fields inherited from a superclass are
        // not copied.
        for (Field field : Article.class.getDeclaredFields()) {
            // Static fields belong to the class rather than to the post, so they are left alone.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // Needed for private fields. Every instance field is overwritten with whatever the
                // parsed post holds, null included, and that includes the article id.
                field.setAccessible(true);
                field.set(mArticle, field.get(loaded));
            } catch (IllegalAccessException e) {
                // A field that fails keeps its old value, and the remaining fields are still
                // copied.
                Log.e(TAG, "copy", e);
            }
        }
    }
}
