/*
 * Holds a gender and a birth value as raw strings, with no parsing or checks; both stay null until
 * set.
 */
package com.evveria.app.api.model;

public class Baby {
    private String gender;
    private String birth;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
