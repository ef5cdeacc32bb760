/*
 * Event contact whose id and default flag are public fields as well as getter and setter pairs.
 */
package com.evveria.app.api.model;

/**
 * Event contact; JSON key "isDefault".
 */
public class Contact {
    public String contactId;
    private String name;
    private String phone;
    /**
     * Named isDefault and read through getIsDefault rather than isDefault(), so the bean property
     * name is isDefault as well. It is false when absent.
     */
    public boolean isDefault;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
