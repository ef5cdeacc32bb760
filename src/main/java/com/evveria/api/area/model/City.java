package com.evveria.api.area.model;

import java.util.List;

/**
 * The names of the areas inside one city of a province.
 */
public class City {
    public List<String> areas;
}
