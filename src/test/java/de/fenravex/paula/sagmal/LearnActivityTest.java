/*
 * Checks the learn screen, which shows a group's words in pages of up to three picture-and-text
 * rows. Swipes page forward and back and stop at either end, unused rows on a short page stay
 * hidden, each picture animates while its word plays, and help opens an animated dialog. Every
 * test reaches the screen through Screens.open, so the start-screen row index picks the word
 * group. swipe calls the main layout's touch listener directly with a down/up pair, and assertPage
 * checks all three rows, where null means the row must be hidden.
 */
package de.fenravex.paula.sagmal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {

    @Test
    public void pagesOfThreeSwipeBothWaysAndStopAtTheEnds() {
        // Row 0 is the verb group, which fills exactly two pages.
        LearnActivity learn = Screens.open(0, R.id.learnButton, LearnActivity.class);
        assertPage(learn, "gehen", "laufen", "schlafen");
        swipe(learn, 50);
        assertPage(learn, "trinken", "lesen", "schreiben");
        // A forward swipe on the last page changes nothing; paging does not wrap around.
        swipe(learn, 50);
        assertPage(learn, "trinken", "lesen", "schreiben");
        swipe(learn, -50);
        assertPage(learn, "gehen", "laufen", "schlafen");
        // A back swipe on the first page leaves it in place.
        swipe(learn, -50);
        // A 20 px move is too short to count as a swipe, unlike the 50 px ones, so the first page
        // stays.
        swipe(learn, 20);
        assertPage(learn, "gehen", "laufen", "schlafen");
    }

    @Test
    public void aShortLastPageHidesItsEmptyRowsUntilThePageIsLeft() {
        // Row 1 holds seven words: two full pages and a third page with only "ihr".
        LearnActivity learn = Screens.open(1, R.id.learnButton, LearnActivity.class);
        swipe(learn, 50);
        swipe(learn, 50);
        assertPage(learn, "ihr", null, null);
        swipe(learn, -50);
        assertPage(learn, "sie", "es", "wir");
        swipe(learn, 50);
        // After returning to the screen, it starts again at the first page instead of the short
        // page it was left on.
        Screens.leaveAndReturn(learn);
        assertPage(learn, "ich", "du", "er");
    }

    @Test
    public void adjectivesShowTheirPairTwoAPage() {
        // Row 2 shows one opposite pair per page, so the third row is always hidden.
        LearnActivity learn = Screens.open(2, R.id.learnButton, LearnActivity.class);
        assertPage(learn, "groß", "klein", null);
        swipe(learn, 50);
        assertPage(learn, "alt", "jung", null);
        swipe(learn, 50);
        swipe(learn, 50);
        // One back swipe lands on alt/jung, so schnell/langsam is the third and last page, and one
        // of the two forward swipes hit the end.
        assertPage(learn, "schnell", "langsam", null);
        swipe(learn, -50);
        assertPage(learn, "alt", "jung", null);
    }

    @Test
    public void eachPictureZoomsAndItsWordIsSpokenAndATapSpeaksItAgain() {
        LearnActivity learn = Screens.open(0, R.id.learnButton, LearnActivity.class);
        assertNotNull(learn.findViewById(R.id.practiseImage1).getAnimation());
        // The private field is read by name, so renaming soundPool in LearnActivity breaks this
        // test.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(learn, "soundPool"));
        // The shadow pool reports the load to the activity's listener, and playback is checked
        // only after that report.
        pool.notifyResourceLoaded(R.raw.gehen, true);
        assertTrue(pool.wasResourcePlayed(R.raw.gehen));

        // Four seconds of looper time are enough for the second row to start its animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(learn.findViewById(R.id.practiseImage2).getAnimation());
        pool.notifyResourceLoaded(R.raw.laufen, true);
        assertTrue(pool.wasResourcePlayed(R.raw.laufen));

        // Clears the record so the next check can pass only through the tap.
        pool.clearPlayed();
        learn.findViewById(R.id.practiseText1).performClick();
        pool.notifyResourceLoaded(R.raw.gehen, true);
        assertTrue(pool.wasResourcePlayed(R.raw.gehen));
    }

    @Test
    public void helpShowsTheAnimatedInstructionsUntilOk() {
        LearnActivity learn = Screens.open(4, R.id.learnButton, LearnActivity.class);
        learn.findViewById(R.id.helpButton).performClick();
        // Lets the dialog fragment's transaction commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag must match the one the activity shows the dialog under.
        DialogFragment help = (DialogFragment) learn.getFragmentManager().findFragmentByTag("Sample Fragment");
        assertTrue(help instanceof LearnDialogFragment);
        ImageView image = help.getDialog().findViewById(R.id.dialogImage);
        assertTrue(((AnimationDrawable) image.getBackground()).isRunning());
        help.getDialog().findViewById(R.id.oKButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK removes the fragment, not just hides its dialog.
        assertFalse(help.isAdded());
    }

    /** Finger down at 200 px and up {@code distance} px further left on the main layout. */
    private static void swipe(LearnActivity learn, int distance) {
        // The listener is taken from the shadow and called directly, so view bounds and touch
        // dispatch play no part.
        View layout = learn.findViewById(R.id.practiseMainLayout);
        View.OnTouchListener listener = shadowOf(layout).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        listener.onTouch(layout, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // Both events share one timestamp and y = 100; a positive distance moves the finger left,
        // e.g. 50 lifts at x = 150 and pages forward, while -50 lifts at x = 250 and pages back.
        listener.onTouch(layout, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200 - distance, 100, 0));
    }

    /**
     * Callers pass exactly three entries; fewer would make words[i] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void assertPage(LearnActivity learn, String... words) {
        int[] images = {R.id.practiseImage1, R.id.practiseImage2, R.id.practiseImage3};
        int[] texts = {R.id.practiseText1, R.id.practiseText2, R.id.practiseText3};
        for (int i = 0; i < 3; i++) {
            TextView text = learn.findViewById(texts[i]);
            if (words[i] == null) {
                // For a hidden row only the text's visibility is checked, not the picture.
                assertFalse(text.isShown());
            } else {
                assertTrue(text.isShown());
                assertEquals(words[i], text.getText().toString());
                // A visible row must also have a drawable set on its picture.
                assertNotNull(((ImageView) learn.findViewById(images[i])).getDrawable());
            }
        }
    }
}
