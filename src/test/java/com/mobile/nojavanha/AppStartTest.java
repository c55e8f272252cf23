/*
 * Finds the launcher through the package manager's launch intent instead of naming a class, starts
 * it with that intent, and waits for the categories served by the stub server before checking them
 * and the toolbar.
 */
package com.mobile.nojavanha;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void launcherListsTheTopLevelCategories() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Waits for exactly four titles, so the toString comparison sees the full list rather than
        // a partly loaded one.
        waitUntil(() -> texts(activity, R.id.title).size() == 4);
        assertEquals("[Education, Health, Careers, Social]", texts(activity, R.id.title).toString());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
    }
}
