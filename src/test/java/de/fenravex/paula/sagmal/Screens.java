package de.fenravex.paula.sagmal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** Walks the app as a user does: from the start screen along the intents the code fires. */
final class Screens {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void clickRow(ListActivity screen, int position) {
        ListView list = screen.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Starts the activity that {@code from} asked for last, checking that it is a {@code type}. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Start screen row {@code row}, then the mode button {@code buttonId} of its options. */
    static <T extends Activity> T open(int row, int buttonId, Class<T> type) {
        MainActivity main = start();
        clickRow(main, row);
        SelectOptionsActivity options = next(main, SelectOptionsActivity.class);
        options.findViewById(buttonId).performClick();
        return next(options, type);
    }

    /** The user leaves {@code screen} for another one and comes back to it. */
    static void leaveAndReturn(Activity screen) {
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnRestart(screen);
        instrumentation.callActivityOnStart(screen);
        instrumentation.callActivityOnResume(screen);
    }
}
