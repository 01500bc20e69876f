/*
 * Reads the topic key passed in the "option" extra, shows it as a headline with umlauts and ß
 * restored, and passes the same unchanged key on to LearnActivity, PractiseActivity or
 * QuizActivity, depending on which of the three mode buttons is pressed. The back button returns
 * to the previous screen, and the home button starts MainActivity.
 */
package de.fenravex.paula.sagmal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class SelectOptionsActivity extends Activity {

    private String option;
    private TextView headlineText;

    private Button learnButton;
    private Button practiceButton;
    private Button testButton;

    private ImageButton backButton;
    private ImageButton homeButton;

    /**
     * One listener serves all three mode buttons and picks the target by view id. Each target gets
     * the raw key (for example "Strasze"), not the headline text, because QuizActivity passes that
     * key to assets.list() as a folder name.
     */
    private OnClickListener btnListener = new OnClickListener() {
        public void onClick(View v) {
            // Menü Option mit extra
            if (v.getId() == R.id.learnButton) {
                Intent intentLearn = new Intent(v.getContext(), LearnActivity.class);
                intentLearn.putExtra("option", option);
                startActivity(intentLearn);
            }
            else if (v.getId() == R.id.practiceButton) {
                Intent intentPractise = new Intent(v.getContext(), PractiseActivity.class);
                intentPractise.putExtra("option", option);
                startActivity(intentPractise);
            }
            else if (v.getId() == R.id.testButton) {
                Intent intentTest = new Intent(v.getContext(), QuizActivity.class);
                intentTest.putExtra("option", option);
                startActivity(intentTest);
            }
        }
    };

    private OnClickListener backClickListen = new OnClickListener() {
        public void onClick(View v) {
            onBackPressed();      //  finish eine Activity und zurück zur davor dal sie eine
        }
    };

    public OnClickListener homeClickListen = new OnClickListener() {
        public void onClick(View v) {
            // No intent flags are set, so a new MainActivity is placed on top and this activity
            // stays on the back stack.
            Intent intent = new Intent(SelectOptionsActivity.this, MainActivity.class);      // springt zum Anfang ab
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practise_or_test_layout);

        Intent intent = getIntent();
        // The starting Intent must carry extras, because getExtras() is used here without a null
        // check.
        option = intent.getExtras().getString("option"); //String noch Großgeschrieben

        learnButton = findViewById(R.id.learnButton);
        practiceButton = findViewById(R.id.practiceButton);
        testButton = findViewById(R.id.testButton);
        headlineText = findViewById(R.id.headlineTextView);
        backButton = findViewById(R.id.backButton);
        homeButton = findViewById(R.id.homeButton);

        // Converts the ASCII key into display text: "Koerper" becomes "Körper" and "Strasze"
        // becomes "Straße".
        headlineText.setText(option.replace("ae", "ä").replace("oe", "ö")
                .replace("ue", "ü").replace("sz","ß"));
        learnButton.setOnClickListener(btnListener);
        practiceButton.setOnClickListener(btnListener);
        testButton.setOnClickListener(btnListener);

        // Clearing the transformation method removes the button's default text transformation, so
        // the labels keep the case they are written in.
        learnButton.setTransformationMethod(null);
        practiceButton.setTransformationMethod(null);
        testButton.setTransformationMethod(null);

        backButton.setOnClickListener(backClickListen);
        homeButton.setOnClickListener(homeClickListen);
    }
}
