/*
 * Lists the cities of one province; each City holds its areas' names.
 */
package com.evveria.api.area.model;

import java.util.List;

/**
 * A province of assets/area.json.
 */
public class State {
    public List<City> cities;
}
