/*
 * Checks that the manifest makes MainActivity the launcher entry and that each of its two buttons
 * starts its own screen.
 */
package com.welledor.ng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIsMainActivityAndItsButtonsOpenBothScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the MAIN/LAUNCHER intent a home screen sends and compares only the first match.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick runs the listener at once. Robolectric records the intent instead of
        // launching it, and getNextStartedActivity removes it from the queue, so the next check
        // sees only the second button's intent.
        activity.findViewById(R.id.button_website1).performClick();
        assertEquals(website1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.button_website3).performClick();
        assertEquals(website3.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
