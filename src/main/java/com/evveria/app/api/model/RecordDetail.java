package com.evveria.app.api.model;

/**
 * A record entry handed on to the React Native page; no native code reads its members.
 */
public class RecordDetail {
}
