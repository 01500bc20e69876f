/*
 * Checks the list of all words, reached from start-screen row 6. It holds 67 words spelled with
 * umlauts and ß, sorted as German is, and tapping a row opens a dialog with that word's own
 * picture. NATIVE graphics mode gives the dialog's bitmap real pixels so its colour can be
 * sampled.
 */
package de.fenravex.paula.sagmal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordListActivityTest {

    @Test
    public void listsEveryWordDecodedInGermanOrder() {
        List<String> words = words(openList());
        assertEquals(67, words.size());
        assertTrue(words.containsAll(List.of("Käse", "Fuß", "Mütze", "groß", "grün", "fünf", "weiß", "ich")));
        // Plain String order would put "Ampel" first, because 'A' (65) is less than 'a' (97), so
        // the list sorts without regard to case.
        assertBefore(words, "alt", "Ampel");
        // By code point 'ä' (228) sorts after 'a' (97), which would put "Katze" first, so the list
        // treats ä like a.
        assertBefore(words, "Käse", "Katze");
        assertBefore(words, "Mütze", "Nase");
    }

    @Test
    public void tappingAWordShowsItsOwnPicture() {
        WordListActivity list = openList();
        // "er" ends "vier" too: its picture is green, that of "vier" yellow.
        int er = words(list).indexOf("er");
        // indexOf gives -1 if the word is missing, which clickRow could not use.
        assertTrue(er >= 0);
        Screens.clickRow(list, er);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.listPic);
        // Samples the pixel at (80, 60), so the bitmap must be at least 81 by 61 pixels or
        // getPixel throws.
        int centre = ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(80, 60);
        // High green with low red tells green from yellow, which has high red too.
        assertTrue(Color.green(centre) > 130 && Color.red(centre) < 110);
    }

    private static WordListActivity openList() {
        MainActivity main = Screens.start();
        Screens.clickRow(main, 6);
        return Screens.next(main, WordListActivity.class);
    }

    private static List<String> words(WordListActivity list) {
        ListAdapter adapter = list.getListAdapter();
        List<String> words = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter item must be a String, or the cast throws.
            words.add((String) adapter.getItem(i));
        }
        return words;
    }

    private static void assertBefore(List<String> words, String first, String second) {
        // A missing word has index -1, which counts as before any word that is present.
        assertTrue(first + " before " + second, words.indexOf(first) < words.indexOf(second));
    }
}
