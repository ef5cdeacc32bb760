package com.evveria.app.api.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A record entry handed on to the React Native page; no native code reads its members, so it
 * keeps every field the server sent.
 */
public class RecordDetail extends JSONObject {
}
