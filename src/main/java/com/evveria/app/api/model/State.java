/*
 * Holds one province name with its list of City entries.
 */
package com.evveria.app.api.model;

import java.util.List;

/**
 * A province of the bundled area.json / circle.json with its cities; the wheels show it by name.
 */
public class State {
    private String name;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    /**
     * Returns name itself, so a null name hands null to whatever renders the object.
     */
    @Override
    public String toString() {
        return name;
    }
}
