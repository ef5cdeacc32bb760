/*
 * Describes a collection folder: its title, creation and update times as strings, an id, a stored
 * strategy count and a list of collected strategies. Each list entry is a CollectStrategy that
 * wraps one Strategy together with the time it was collected.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

import java.util.List;

public class Folder extends Response {
    private String title; // 收藏夹标题
    private String updatedAt; // 更新时间
    private String createdAt; // 创建时间
    private List<CollectStrategy> strategies;
    private String folderId;
    /**
     * Stored separately from the strategies list and not recomputed from its size, so the two
     * values can differ.
     */
    private int strategiesCount;

    public int getStrategiesCount() {
        return strategiesCount;
    }

    public void setStrategiesCount(int strategiesCount) {
        this.strategiesCount = strategiesCount;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public List<CollectStrategy> getStrategies() {
        return this.strategies;
    }

    public void setStrategies(List<CollectStrategy> strategies) {
        this.strategies = strategies;
    }

    public void setFolderId(final String folderId) {
        this.folderId = folderId;
    }

    /**
     * Static nested type, so it can be created without a Folder instance; its operatedAt holds the
     * time the strategy was collected.
     */
    public static class CollectStrategy extends Response {
        private String operatedAt; // 收藏时间
        private Strategy strategy;

        public String getOperatedAt() {
            return operatedAt;
        }

        public void setOperatedAt(String operatedAt) {
            this.operatedAt = operatedAt;
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }
    }
}
