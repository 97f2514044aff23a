/*
 * Reads the user id and sets it on the AppLovin SDK, re-posting itself on the main Handler every
 * two seconds while the id is empty, with a retry counter shared through MediationInit.
 */
package app;

import android.text.TextUtils;
import android.util.Log;

import app.analytics.UserInfo;

import com.applovin.sdk.AppLovinSdk;

import codec.StringDecoder;

class UserIdTask implements Runnable {

    // Polls for the user id and hands it to AppLovin, giving up after 8 attempts.
    @Override
    public void run() {
        // The counter is raised before the check, so a count of 7 becomes 8 and this run stops
        // without polling or rescheduling.
        MediationInit.retryCount++;
        if (MediationInit.retryCount >= 8) return;
        String uid = UserInfo.getUid();
        if (!TextUtils.isEmpty(uid)) {
            Log.v(StringDecoder.c(new byte[]{}, ""), StringDecoder.c(new byte[]{}, ""));
            AppLovinSdk.getInstance(AppContext.getContext()).setUserIdentifier(uid);
        } else {
            AppContext.getHandler().postDelayed(MediationInit.USER_ID_TASK, 2000);
        }
    }

}
