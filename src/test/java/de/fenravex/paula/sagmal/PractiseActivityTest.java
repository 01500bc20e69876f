/*
 * Checks the drag-and-drop practice screen, where words are dropped onto pictures in rounds of up
 * to three. A right drop colours the picture green and empties the word, and a wrong drop colours
 * it red. A full round loads the next words, and finishing the last round shows a dialog whose OK
 * closes the screen. Drops are simulated by dispatching an ACTION_DROP event to a picture with the
 * word's TextView as local state. imageFor finds the matching picture through the file-name tag
 * the activity sets on each image, not by slot index. The help dialog opens on the first practice
 * start of a test and afterwards only on request.
 */
package de.fenravex.paula.sagmal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.DragEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PractiseActivityTest {

    /**
     * Slot i of both arrays is one picture and one text, but words and pictures are paired through
     * imageFor, not by index.
     */
    private static final int[] IMAGES = {R.id.practiseImage1, R.id.practiseImage2, R.id.practiseImage3};
    private static final int[] TEXTS = {R.id.practiseText1, R.id.practiseText2, R.id.practiseText3};

    @Test
    public void rightDropsTurnGreenWrongOnesRedAndTheLastRoundCloses() {
        PractiseActivity practise = Screens.open(0, R.id.practiceButton, PractiseActivity.class);
        TextView first = practise.findViewById(R.id.practiseText1);
        // The second word's picture is used as a wrong target for the first word.
        ImageView wrong = imageFor(practise, practise.findViewById(R.id.practiseText2));
        drop(first, wrong);
        // The colour resource named transparent_read marks a wrong drop.
        assertEquals(practise.getColor(R.color.transparent_read), background(wrong));

        ImageView right = imageFor(practise, first);
        drop(first, right);
        assertEquals(practise.getColor(R.color.transparent_green), background(right));
        // A right drop empties the word's text, so imageFor can no longer find a picture for it.
        assertEquals("", first.getText().toString());

        dropOnItsPicture(practise, R.id.practiseText2);
        dropOnItsPicture(practise, R.id.practiseText3);
        // With all three words placed, the second round loads, and the first slot now shows
        // trinken.
        assertEquals("Verben-04trinken", ((ImageView) practise.findViewById(R.id.practiseImage1)).getTag());
        // right is the same ImageView as before, now showing a new word, and its green background
        // has been removed.
        assertEquals(0, background(right));

        // This second full round uses up the six verbs, so the end dialog appears.
        for (int text : TEXTS) {
            dropOnItsPicture(practise, text);
        }
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        assertEquals(R.drawable.haken,
                shadowOf(((ImageView) end.findViewById(R.id.dialogImage)).getDrawable()).getCreatedFromResId());
        end.findViewById(R.id.oKButton).performClick();
        // The end dialog's OK finishes the activity.
        assertTrue(practise.isFinishing());
    }

    @Test
    public void aShortLastRoundHidesItsEmptySlotsUntilTheExerciseStartsAgain() {
        // Seven pronouns give two full rounds and a third round holding one word.
        PractiseActivity practise = Screens.open(1, R.id.practiceButton, PractiseActivity.class);
        for (int round = 0; round < 2; round++) {
            for (int text : TEXTS) {
                dropOnItsPicture(practise, text);
            }
        }
        // In the short third round the unused slots are hidden; only these two are checked.
        assertFalse(practise.findViewById(R.id.practiseImage2).isShown());
        assertFalse(practise.findViewById(R.id.practiseText3).isShown());

        // Leaving and coming back restarts the exercise with all three slots visible again.
        Screens.leaveAndReturn(practise);
        for (int text : TEXTS) {
            assertTrue(practise.findViewById(text).isShown());
            // dropOnItsPicture reads the word before the drop empties it, so checking visibility
            // first is fine.
            dropOnItsPicture(practise, text);
        }
        // After one full round, the first slot shows sie, the first word of the second round.
        assertEquals("Personalpronomen-04sie", ((ImageView) practise.findViewById(R.id.practiseImage1)).getTag());
    }

    @Test
    public void helpShowsOnTheFirstStartOnlyAndOnRequest() {
        PractiseActivity first = Screens.open(1, R.id.practiceButton, PractiseActivity.class);
        assertTrue(first.getFragmentManager().findFragmentByTag("Sample Fragment") instanceof DragDropDialogFragment);

        PractiseActivity second = Screens.open(2, R.id.practiceButton, PractiseActivity.class);
        assertNull(second.getFragmentManager().findFragmentByTag("Sample Fragment"));
        second.findViewById(R.id.helpButton).performClick();
        // Commits the show transaction synchronously, so the fragment can be found at once.
        second.getFragmentManager().executePendingTransactions();
        assertTrue(second.getFragmentManager().findFragmentByTag("Sample Fragment") instanceof DragDropDialogFragment);
    }

    /** The picture whose word the text shows, found by the file name the activity tags it with. */
    private static ImageView imageFor(PractiseActivity practise, TextView text) {
        // Only visible images are compared, so a hidden slot's tag never matches.
        for (int id : IMAGES) {
            ImageView image = practise.findViewById(id);
            String tag = (String) image.getTag();
            // Skips the '-' and the two characters after it, e.g. "Verben-04trinken" has '-' at
            // index 6, so substring(9) gives "trinken".
            if (image.isShown() && tag.substring(tag.indexOf('-') + 3).equals(text.getText().toString())) {
                return image;
            }
        }
        // This also fires for a word that was already placed, since its empty text matches no tag.
        throw new AssertionError("no picture for " + text.getText());
    }

    private static void dropOnItsPicture(PractiseActivity practise, int textId) {
        TextView word = practise.findViewById(textId);
        drop(word, imageFor(practise, word));
    }

    private static void drop(TextView word, ImageView picture) {
        // Only ACTION_DROP is sent, with no drag-started event before it, so the picture's drag
        // handling must act on the drop alone.
        picture.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(word).build());
    }

    private static int background(ImageView image) {
        // A missing background counts as 0; any background that is not a ColorDrawable would throw
        // ClassCastException.
        return image.getBackground() == null ? 0 : ((ColorDrawable) image.getBackground()).getColor();
    }
}
