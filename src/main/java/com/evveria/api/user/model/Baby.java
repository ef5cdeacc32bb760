/*
 * The user's baby, part of User, with a birth date and a gender.
 */
package com.evveria.api.user.model;

public class Baby {
    /**
     * Birth date, in the form TimeUtils.parseDate reads.
     */
    public String birth;
    /**
     * "m", "f" or "n" (unknown).
     */
    public String gender;
}
