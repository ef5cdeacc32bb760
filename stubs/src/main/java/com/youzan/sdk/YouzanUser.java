// Stand-in for the Youzan SDK's YouzanUser (com.youzan.sdk): the app user as the shop sees it.
package com.youzan.sdk;

import com.alibaba.fastjson.JSONObject;

public class YouzanUser {

    private String userId;
    private String nickName;
    private String userName;
    private String gender;
    private String telephone;
    private String avatar;
    private String customerType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /** The user as a JSON object literal, with the keys the shop's register request uses. */
    public String toJson() {
        JSONObject json = new JSONObject();
        json.put("user_id", userId);
        json.put("nick_name", nickName);
        json.put("user_name", userName);
        json.put("gender", gender);
        json.put("telephone", telephone);
        json.put("avatar", avatar);
        json.put("customer_type", customerType);
        return json.toJSONString();
    }
}
