/*
 * Answer carrying a list of Labels entries, with the inherited error message.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Labels;

import java.util.List;

public class LabelsResponse extends Response {
    private List<Labels> labels;

    public List<Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }
}
