/*
 * Makes an implicit service intent explicit by resolving it to exactly one matching service.
 */
package com.evveria.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentUtils {

    /**
     * Services can't be started by an implicit intent: the one service of this app that answers
     * the intent's action becomes its component. Null when none or several answer.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // The query covers services in any installed package that match the intent, not only this
        // app.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        // No match, or two or more matches, gives null, and the caller has nothing to start.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        // The copy keeps the action, data and extras of the original intent.
        Intent explicitIntent = new Intent(implicitIntent);
        // The component is set from the one match's package and class names.
        explicitIntent.setComponent(new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name));
        return explicitIntent;
    }
}
