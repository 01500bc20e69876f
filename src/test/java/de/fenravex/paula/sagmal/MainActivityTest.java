/*
 * Checks the start screen and the navigation it triggers. It covers seven group rows with labels
 * and icons plus the ad view, which screen each row opens and the headline shown there, and the
 * option passed from the mode buttons. It also checks the home and back buttons on each inner
 * screen. Screens builds each next activity from the intent the previous one recorded, so no real
 * back stack exists, and each recorded intent is consumed once it is read.
 */
package de.fenravex.paula.sagmal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenShowsSevenGroupsWithIconsAndTheAdView() {
        MainActivity main = Screens.start();
        String[] labels = {"Verben", "Personalpronomen", "Adjektive (Gegensätze)", "Nomen", "Farben",
                "Zahlen", "Liste aller Wörter"};
        int[] icons = {R.mipmap.verben, R.mipmap.personalpronomen, R.mipmap.adjektive, R.mipmap.nomen,
                R.mipmap.farben, R.mipmap.zahlen, R.mipmap.liste};
        ListAdapter adapter = main.getListAdapter();
        // Adding or removing a group means updating the count, both arrays and the loop bound
        // together.
        assertEquals(7, adapter.getCount());
        for (int i = 0; i < 7; i++) {
            View row = adapter.getView(i, null, main.getListView());
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.txtStartOptions)).getText().toString());
            ImageView icon = row.findViewById(R.id.icon);
            // Compares the resource id the drawable was created from, not its pixels.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The ad view is checked only by type; nothing it displays is tested.
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void groupRowsOpenTheirOptionsWithTheDecodedHeadline() {
        // Row 3 is left out because it opens a topic list, and row 6 because it opens the word
        // list. The headline can be shorter than the row label, e.g. "Adjektive".
        String[][] rows = {{"0", "Verben"}, {"1", "Personalpronomen"}, {"2", "Adjektive"}, {"4", "Farben"},
                {"5", "Zahlen"}};
        for (String[] row : rows) {
            // A fresh start screen per row means the next intent read can only come from this
            // row's click.
            MainActivity main = Screens.start();
            Screens.clickRow(main, Integer.parseInt(row[0]));
            SelectOptionsActivity options = Screens.next(main, SelectOptionsActivity.class);
            assertEquals(row[1], headline(options));
        }

        MainActivity main = Screens.start();
        Screens.clickRow(main, 3);
        SelectTopicActivity topics = Screens.next(main, SelectTopicActivity.class);
        assertEquals(6, topics.getListAdapter().getCount());
        Screens.clickRow(topics, 0);
        assertEquals("Körper", headline(Screens.next(topics, SelectOptionsActivity.class)));
        // The second click on the same topic list works because next consumed the first intent, so
        // this one is read now.
        Screens.clickRow(topics, 5);
        SelectOptionsActivity street = Screens.next(topics, SelectOptionsActivity.class);
        assertEquals("Straße", headline(street));
        // The extra keeps the spelling "Strasze" while the headline shows "Straße", so the options
        // screen converts the extra before displaying it.
        assertEquals("Strasze", street.getIntent().getStringExtra("option"));

        // Reuses the start screen from the row 3 click; that intent was already consumed, so row
        // 6's is read.
        Screens.clickRow(main, 6);
        Screens.next(main, WordListActivity.class);
    }

    @Test
    public void modeButtonsOpenLearnPractiseAndTestWithTheSameOption() {
        MainActivity main = Screens.start();
        Screens.clickRow(main, 4);
        SelectOptionsActivity options = Screens.next(main, SelectOptionsActivity.class);
        int[] buttons = {R.id.learnButton, R.id.practiceButton, R.id.testButton};
        Class<?>[] targets = {LearnActivity.class, PractiseActivity.class, QuizActivity.class};
        for (int i = 0; i < 3; i++) {
            // All three buttons are clicked on one options screen, and each started intent is
            // consumed right away, so index i pairs button, target and intent.
            options.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(options).getNextStartedActivity();
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            assertEquals("Farben", intent.getStringExtra("option"));
        }
    }

    @Test
    public void backFinishesAndHomeOpensTheStartScreenOnEveryScreen() {
        // The quiz screen is not covered here.
        Class<?>[] screens = {SelectTopicActivity.class, SelectOptionsActivity.class, WordListActivity.class,
                LearnActivity.class, PractiseActivity.class};
        for (Class<?> type : screens) {
            // The list-style screens use their own home and back ids, so the wrong id set would
            // return null and throw on performClick.
            boolean list = type == SelectTopicActivity.class || type == WordListActivity.class;
            // Each screen is built directly with an "option" extra, skipping the start screen.
            Intent intent = new Intent().putExtra("option", "Tiere");
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            // Home is checked only by the activity it starts; back is checked last, through
            // isFinishing.
            screen.findViewById(list ? R.id.listHomeButton : R.id.homeButton).performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(list ? R.id.listBackButton : R.id.backButton).performClick();
            // The simple name is the failure message, so a failure names the screen.
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    private static String headline(SelectOptionsActivity options) {
        return ((TextView) options.findViewById(R.id.headlineTextView)).getText().toString();
    }
}
