/*
 * Stand-in for the QuickSDK channel library's accounts. login signs a new guest account in and
 * reports it through the login notifier, or through the switch-account notifier when another
 * account was signed in; logout signs it out. Role reports are only written to the log.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static User instance;

    private UserInfo signedIn;
    private int guestCount;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        UserInfo previous = signedIn;
        String uid = String.valueOf(100000 + ++guestCount);
        signedIn = new UserInfo(uid, "guest" + uid, UUID.randomUUID().toString());
        Log.d(QuickSDK.TAG, "login " + uid);
        if (previous != null) {
            QuickSDK.getInstance().switchAccountNotifier.onSuccess(signedIn);
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(signedIn);
        }
    }

    public void logout(Activity activity) {
        if (signedIn == null) {
            Log.d(QuickSDK.TAG, "logout: no account");
            QuickSDK.getInstance().logoutNotifier.onFailed("no account is signed in", "");
            return;
        }
        Log.d(QuickSDK.TAG, "logout " + signedIn.getUID());
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.d(QuickSDK.TAG, "setGameRoleInfo serverID=" + role.getServerID() + " roleID=" + role.getGameRoleID()
                + " roleName=" + role.getGameRoleName() + " level=" + role.getGameUserLevel() + " isCreate=" + isCreate);
    }

}
