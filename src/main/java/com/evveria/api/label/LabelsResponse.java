package com.evveria.api.label;

import com.evveria.api.discovery.model.Label;

import java.util.List;

/**
 * Answer of LabelsRequest.searchKeyword: the keyword labels.
 */
public class LabelsResponse {
    public List<Label> labels;
}
