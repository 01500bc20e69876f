/*
 * Checks the quiz screen, which asks five questions per run with a row of answer buttons. A wrong
 * answer shows the incorrect message and disables only that button. A right one shows the word
 * with "!", disables the rest and moves on after exactly two seconds. After the fifth question a
 * dialog shows a placement image based on the number of guesses and offers a restart or a close.
 * The right button is found by reading the activity's private correctAnswer field and comparing
 * its word part with each button's text.
 */
package de.fenravex.paula.sagmal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    @Test
    public void rightAnswerGoesOnAfterTwoSecondsWrongOneDisablesOnlyItsButton() {
        QuizActivity quiz = Screens.open(0, R.id.testButton, QuizActivity.class);
        TextView answer = quiz.findViewById(R.id.answerTextView);
        assertEquals("Frage 1 von 5", text(quiz, R.id.questionNumberTextView));

        // Takes the first button that does not show the current word.
        Button wrong = buttons(quiz, false)[0];
        wrong.performClick();
        assertEquals(quiz.getString(R.string.incorrect_answer), answer.getText().toString());
        assertEquals(quiz.getColor(R.color.incorrect_answer), answer.getCurrentTextColor());
        assertFalse(wrong.isEnabled());
        // The right button and the other wrong ones stay enabled after a wrong guess.
        assertTrue(buttons(quiz, true)[0].isEnabled());
        assertTrue(buttons(quiz, false)[1].isEnabled());

        String word = correctWord(quiz);
        buttons(quiz, true)[0].performClick();
        assertEquals(word + "!", answer.getText().toString());
        assertEquals(quiz.getColor(R.color.correct_answer), answer.getCurrentTextColor());
        // Once the right answer is given, the remaining wrong buttons are disabled too.
        assertFalse(buttons(quiz, false)[1].isEnabled());
        // At 1999 ms the question has not changed, and one more millisecond moves it on, so the
        // delay is exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals("Frage 1 von 5", text(quiz, R.id.questionNumberTextView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("Frage 2 von 5", text(quiz, R.id.questionNumberTextView));
        // The feedback text is cleared and the buttons re-enabled for the next question, whose
        // word correctWord reads again.
        assertEquals("", answer.getText().toString());
        assertTrue(buttons(quiz, true)[0].isEnabled());
    }

    @Test
    public void placementFollowsTheShareOfRightGuessesAndTheDialogRestartsOrCloses() {
        // Guess counts include the five right answers, so wrong clicks = count - 5: 5 gives
        // platz1, 6 platz2, 7 platz3 and 11 platz4.
        int[][] guessesAndPlace = {{5, R.drawable.platz1}, {6, R.drawable.platz2}, {7, R.drawable.platz3},
                {11, R.drawable.platz4}};
        // One activity serves every run, so each run counts only its own guesses after the again
        // button resets it.
        QuizActivity quiz = Screens.open(0, R.id.testButton, QuizActivity.class);
        for (int[] row : guessesAndPlace) {
            int wrongGuesses = row[0] - 5;
            for (int question = 0; question < 5; question++) {
                // The wrong-click budget is spent on the earliest questions: each wrong button of
                // a question is clicked at most once until the budget runs out.
                for (Button wrong : buttons(quiz, false)) {
                    if (wrongGuesses > 0) {
                        wrong.performClick();
                        wrongGuesses--;
                    }
                }
                buttons(quiz, true)[0].performClick();
                // Two seconds move to the next question; after the fifth, the result dialog
                // appears instead.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            Dialog result = ShadowDialog.getLatestDialog();
            ImageView place = result.findViewById(R.id.dialogImage);
            assertEquals(row[1], shadowOf(place.getDrawable()).getCreatedFromResId());
            // The again button closes the dialog and restarts at question one.
            result.findViewById(R.id.againButton).performClick();
            assertFalse(result.isShowing());
            assertEquals("Frage 1 von 5", text(quiz, R.id.questionNumberTextView));
        }
        // A last run with only right answers ends at a dialog whose back button finishes the
        // activity.
        for (int question = 0; question < 5; question++) {
            buttons(quiz, true)[0].performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.backButton).performClick();
        assertTrue(quiz.isFinishing());
    }

    /** The current word as its button shows it: the file name after the '-' and two digits. */
    private static String correctWord(QuizActivity quiz) {
        // Read by field name, so renaming correctAnswer breaks every quiz test.
        String fileName = ReflectionHelpers.getField(quiz, "correctAnswer");
        return fileName.substring(fileName.indexOf('-') + 3);
    }

    /** The answer buttons that show the current word ({@code right}) or not. */
    private static Button[] buttons(QuizActivity quiz, boolean right) {
        // Every child of the button row must be a Button, or the cast throws.
        LinearLayout line = quiz.findViewById(R.id.buttonLineLayout);
        String word = correctWord(quiz);
        List<Button> found = new ArrayList<>();
        for (int i = 0; i < line.getChildCount(); i++) {
            Button button = (Button) line.getChildAt(i);
            // Comparing the match result with right selects either the matching buttons or all the
            // others.
            if (button.getText().toString().equals(word) == right) {
                found.add(button);
            }
        }
        return found.toArray(new Button[0]);
    }

    private static String text(QuizActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }
}
