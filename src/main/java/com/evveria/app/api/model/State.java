package com.evveria.app.api.model;

/**
 * An area entry of the bundled area.json; no caller reads its members.
 */
public class State {
}
