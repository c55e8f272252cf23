/*
 * Stores the signed-in user's document as JSON in shared preferences under DATA, using the shared
 * Gson, and posts a LoginEvent after each save (true) or removal (false).
 */
package com.mobile.nojavanha.management;

import com.mobile.nojavanha.base.events.LoginEvent;
import com.mobile.nojavanha.base.models.UserDocument;
import com.mobile.nojavanha.repository.Repository;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class AccountManager {

    public static final String DATA = "UserCoreData";

    public static UserDocument getData() {
        // Null means no document is stored.
        String s = NojavanhaApp.getSharedPreferences().getString(DATA, null);
        return s != null ? GsonSettings.getGson().fromJson(s, UserDocument.class) : null;
    }

    public static void removeData() {
        NojavanhaApp.getSharedPreferences().edit().remove(DATA).commit();
        Repository.getInstance().removeUserData();
      EventBus.getDefault().post(new LoginEvent(false));
    }


    public static void setData(UserDocument userDocument) {

        // A null document is ignored, and no event is posted.
        if (userDocument != null) {
            // expires after 30 days
            Calendar date = Calendar.getInstance();
            date.add(Calendar.MINUTE, 43200);
            // Overwrites any expiry the caller set; the value is in epoch milliseconds.
            userDocument.setExpireDate(date.getTimeInMillis());

            String data = GsonSettings.getGson().toJson(userDocument, UserDocument.class);
            // commit writes synchronously, so a subscriber that calls getData on the LoginEvent
            // already sees the new document.
            NojavanhaApp.getSharedPreferences().edit().putString(DATA, data).commit();

            EventBus.getDefault().post(new LoginEvent(true));
        }
    }
}
