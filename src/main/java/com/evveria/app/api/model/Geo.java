/*
 * Empty model class with no fields, methods or behaviour of its own.
 */
package com.evveria.app.api.model;

public class Geo {
}
