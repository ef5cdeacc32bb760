package com.evveria.app.api.model;

import java.util.List;

/**
 * A city of a State in the bundled area files, with its areas; the wheels show it by name.
 */
public class City {
    private String name;
    private List<String> areas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAreas() {
        return areas;
    }

    public void setAreas(List<String> areas) {
        this.areas = areas;
    }

    @Override
    public String toString() {
        return name;
    }
}
