package de.fenravex.paula.sagmal;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WordListActivity extends ListActivity {
    private static final String TAG = "WordListActivity";
    private String option;

    private ImageButton backButton;
    private ImageButton homeButton;

    private Set<String> wordGroupSet = new HashSet<String>();    //KEINE BEGRENZUNG

    private List<String> fileNameList; //enthält alle Endungen der Dateien namens ohne {.jpg} Datei endung
    private List<String> wordList;     //enthält alle Wörter die in der Datei vorkommen (Namen mit zwichenzeichen und so)


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        Intent intent = getIntent();
        // Expects the "option" extra; without any extras this line throws.
        option = intent.getExtras().getString("option"); //String noch Großgeschrieben

        backButton = findViewById(R.id.listBackButton);
        homeButton = findViewById(R.id.listHomeButton);

        backButton.setOnClickListener(backClickListen);
        homeButton.setOnClickListener(homeClickListen);

        fileNameList = new ArrayList<>();
        wordList = new ArrayList<>();

        wordGroupSet.add("Verben");
        wordGroupSet.add("Adjektive");
        wordGroupSet.add("Koerper");
        wordGroupSet.add("Schule");
        wordGroupSet.add("Essen");
        wordGroupSet.add("Tiere");
        wordGroupSet.add("Kleidung");
        wordGroupSet.add("Strasze");
        wordGroupSet.add("Personalpronomen");
        wordGroupSet.add("Farben");
        wordGroupSet.add("Zahlen");
    }

    private OnClickListener backClickListen = new OnClickListener() {
        public void onClick(View v) {
            onBackPressed();      //  finish eine Activity und zurück zur davor dal sie eine
        }
    };

    public OnClickListener homeClickListen = new OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(WordListActivity.this, MainActivity.class);      // springt zum Anfang ab
            startActivity(intent);
        }
    };

    public void loadFileList() {
        AssetManager assets = getAssets();
        fileNameList.clear();
        try {
            // The folder names use ASCII spelling. HashSet order is arbitrary, which does not
            // matter because the words are sorted afterwards. One IOException ends the loop,
            // keeping only the folders read so far.
            for(String name : wordGroupSet) {
                String[] paths = assets.list(name);
                for (String path : paths)
                    fileNameList.add(path.replace(".jpg", ""));  //reinspeichenr der Dateien-Namen
            }
        } catch (IOException exception) {
            Log.e(TAG, "Error loading image file names", exception);
        }
    }

    public void loadWordList() {
        loadFileList();
        for(String file : fileNameList) {
            wordList.add(getWordName(file));
        }

        // The German collator sorts umlauts next to their base letters instead of after z.
        Collections.sort(wordList, Collator.getInstance(Locale.GERMAN)); //sortiert die Liste der Dateienndungen alphabetisch, nun auch mit Ü'S

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, wordList);
        setListAdapter(adapter);   //setzt die Objekte in der Reihe der Liste ein
    }

    // die endung der word-dateinamen zu wort wandeln
    private String getWordName(String name) {
        // Same mapping as in QuizActivity: skips '-' and the two characters after it, so
        // "Essen-xxKaese" gives "Käse".
        return name.substring(name.indexOf('-') + 3).replace('_', ' ').
                replace("ae", "ä").replace("oe", "ö").replace("ue", "ü")
                .replace("sz","ß");
    }

    // Dialog mit dem Bild zum gewählten Wort anzeigen
    private void showPictureDialog(String picName) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.fragment_list_picture);
        dialog.setCanceledOnTouchOutside(true); // Mit als berhrung außerhalb des views geschlossen werden

        ImageView imagedialog = dialog.findViewById(R.id.listPic);


        for (String curVal : fileNameList) {
            // Matches the word part after '-' and two characters, so "er" does not pick "vier".
            // Without a match the dialog opens with no loaded image.
            if (curVal.substring(curVal.indexOf('-') + 3).equals(picName)){
                // Here the folder is the part before the first '-', as in QuizActivity.
                String folder = curVal.substring(0, curVal.indexOf("-"));
                String fileName = curVal + ".jpg";
                try {
                    InputStream stream = getAssets().open(folder + "/" + fileName);
                    Drawable d = Drawable.createFromStream(stream, null);
                    stream.close();
                    imagedialog.setImageDrawable(d);
                } catch (IOException e) {
                    Log.e(TAG, "Error loading " + fileName, e);
                    // A failed read returns before show, so no dialog appears.
                    return;
                }
            }
        }
        dialog.show();
    }
    //Bild passend zur Liste finden von der gewählten Kategorie
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // Reverses getWordName so the label matches the end of its file name, e.g. "Käse" back to
        // "Kaese". position indexes wordList, whose sorted order is the adapter's order.
        String selectedWord = wordList.get(position).replace(' ', '_').replace("ä", "ae").replace("ö", "oe").replace("ü", "ue")
                .replace("ß","sz");
        showPictureDialog(selectedWord);
    }

    @Override
    protected void onStart(){
        super.onStart();
        loadWordList();
    }
    @Override
    protected void onRestart(){
        super.onRestart();
        // onStart appends to wordList again, so clearing here keeps each word from appearing twice
        // after returning.
        fileNameList.clear();
        wordList.clear();
    }
}
