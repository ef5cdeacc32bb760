package com.evveria.app.api.response;

import com.evveria.app.api.model.Circle;

import java.util.ArrayList;
import java.util.List;

public class CirclesResponse extends Response {
    private List<Circle> circles = new ArrayList<>();

    public List<Circle> getCircles() {
        return circles;
    }

    public void setCircles(List<Circle> circles) {
        this.circles = circles;
    }
}
