/*
 * Decides master status from whichever record the screen holds. A full User carries its own flag,
 * and Owner, Noticer and Fan count as masters when their level is positive.
 */
package com.evveria.app.utils;

import com.evveria.app.api.model.Fan;
import com.evveria.app.api.model.Noticer;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.response.User;

/**
 * Whether a user is a master (达人): users carry the talent flag, the smaller user records a
 * talent level above zero.
 */
public class MasterUtils {

    public static boolean getUserMaster(User user) {
        return user.isTalent();
    }

    public static boolean getOwnerMaster(Owner owner) {
        // Level 0 or any negative level means not a master. A null record throws before any level
        // is read.
        return owner.getLevel() > 0;
    }

    public static boolean getNoticeMaster(Noticer noticer) {
        return noticer.getLevel() > 0;
    }

    public static boolean getFanMaster(Fan fan) {
        return fan.getLevel() > 0;
    }
}
