// Stand-in for LeanCloud's AVIMTextMessage (com.avos.avoscloud.im.v2.messages): text plus attributes; its
// content is the typed-message JSON {"_lctype":-1,"_lctext":..,"_lcattrs":{..}}.
package com.avos.avoscloud.im.v2.messages;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.Map;

public class AVIMTextMessage extends AVIMMessage {

    private String mText;
    private Map<String, Object> mAttrs;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public Map<String, Object> getAttrs() {
        return mAttrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        mAttrs = attrs;
    }

    @Override
    public String getContent() {
        JSONObject json = new JSONObject();
        json.put("_lctype", -1);
        json.put("_lctext", mText);
        json.put("_lcattrs", mAttrs);
        return json.toJSONString();
    }
}
