/*
 * Answer carrying a list of articles; it inherits the error message from Response.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Article;

import java.util.List;

public class ArticlesResponse extends Response {
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }
}
