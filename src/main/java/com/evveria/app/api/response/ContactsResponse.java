/*
 * Answer carrying a list of contacts; it inherits the error message from Response.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Contact;

import java.util.List;

public class ContactsResponse extends Response {
    private List<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }
}
