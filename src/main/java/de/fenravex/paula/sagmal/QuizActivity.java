package de.fenravex.paula.sagmal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizActivity extends Activity {

    private static final String TAG = "DeutschLernen Activity";

    private static final int WORDS_IN_QUIZ = 5;

    private String option;

    private List<String> fileNameList;   // Liste von allen Bildern

    private List<String> quizWordList;    // 5 Wörter pro Test in der Liste

    private String correctAnswer;   // Die richtige Wort zu den Bild

    private int totalGuesses;       // Anzahl an allen Versuchen

    private int correctAnswers;     // richtige Antworten des Nutzers

    private String sound;           // Name der Sounddatei

    private SecureRandom random;

    private Handler handler;        //ver zögert das Nächste Wort zu laden

    private Animation shakeAnimation;

    private TextView questionNumberTextView;

    private ImageView wordImageView;

    private LinearLayout guessLinearLayouts;      //enthält die Knöpfe

    private TextView answerTextView;


    MediaPlayer mediaplayer = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_layout);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);      //Lautstärkeregler weiss, welche Stream audio steuern soll

        Intent intent = getIntent();
        // Expects the "option" extra naming an asset folder; without any extras this line throws.
        option = intent.getExtras().getString("option");

        fileNameList = new ArrayList<>();
        quizWordList = new ArrayList<>();
        random = new SecureRandom();
        handler = new Handler();
        questionNumberTextView = findViewById(R.id.questionNumberTextView);
        wordImageView = findViewById(R.id.wordImageView);
        guessLinearLayouts = findViewById(R.id.buttonLineLayout);
        answerTextView = findViewById(R.id.answerTextView);

        // den onClickRistener für jeden button setzen
        for( int column = 0; column < guessLinearLayouts.getChildCount(); column++) {
            Button button = (Button) guessLinearLayouts.getChildAt(column);
            button.setOnClickListener(guessButtonListener);
            // Shows the word in its own letter case instead of the button's caps transformation.
            button.setTransformationMethod(null);

        }
        // Set here for the first frame; resetQuiz from onStart sets it again.
        questionNumberTextView.setText(getResources().getString(R.string.question, 1, WORDS_IN_QUIZ));
    }

    public void resetQuiz() {
        AssetManager assets = getAssets();
        fileNameList.clear();

        try{
            String[] paths = assets.list(option);
            for (String path : paths)
                fileNameList.add(path.replace(".jpg", ""));  //Dateinamen in der liste speichern
        } catch (IOException exception) {
            Log.e(TAG, "Error loading image file names", exception);
        }

        correctAnswers = 0;
        totalGuesses = 0;
        quizWordList.clear();

        int wordCounter = 1;
        int numberOfWords = fileNameList.size();

        // zufällig 5 Wörter auf der Liste wählen
        while(wordCounter <= WORDS_IN_QUIZ) {
            // The topic folder must hold at least five distinct files: nextInt throws on an empty
            // list, and with one to four names the loop never reaches its count.
            int randomIndex = random.nextInt(numberOfWords); // Zufalss wert aus den words größen  wählen

            String fileName = fileNameList.get(randomIndex); // Das Zufalls Bild wählen

            // reprduktion vermeiden
            if(!quizWordList.contains(fileName)) {
                quizWordList.add(fileName);     // Zur liste aufnehmen
                ++wordCounter;
            }
        }
        loadNextWord();
    }

    // Nchste zufällig Wort aus den 5 wählen und laden
    private void loadNextWord() {
        // String des richtigen Wortes entfernen und speichen
        String nextImage = quizWordList.remove(0);
        correctAnswer = nextImage;
        answerTextView.setText(""); //vorheiges Text löschen

        // correctAnswers only rises on right guesses, so it doubles as the number of the current
        // question.
        questionNumberTextView.setText(getResources().getString(R.string.question, (correctAnswers+1), WORDS_IN_QUIZ));

        // The asset folder is taken from the part before the first '-', so every file name must
        // start with its folder name. For "Essen-xxKaese" the image is read from
        // "Essen/Essen-xxKaese.jpg".
        String wordgroup = nextImage.substring(0, nextImage.indexOf('-'));

        //Bild aus Asset öffnen und laden
        AssetManager assets = getAssets();

        try {
            //Nur die gewählte Kategorie öffnen
            InputStream stream = assets.open(wordgroup + "/" + nextImage +".jpg");
            Drawable word = Drawable.createFromStream(stream, nextImage);
            stream.close();
            wordImageView.setImageDrawable(word);
        } catch (IOException exception) {
            Log.e(TAG, "Error loading" + nextImage, exception);
        }
        Collections.shuffle(fileNameList);
        int correct = fileNameList.indexOf(correctAnswer);      //Das Richtige Wort suchen
        // Moving the correct name to the end keeps it off the front entries that label the
        // buttons, as long as the folder has more names than buttons. One of the first three
        // buttons then gets the correct word below.
        fileNameList.add(fileNameList.remove(correct));         //... und ans Ende der Liste verschieben

       // Knöpfe mit den namen der Wörter beschriften
        for ( int column = 0; column < guessLinearLayouts.getChildCount(); column++ ) {
            //die knöpfe aktivieren
            Button newGuessButton = (Button) guessLinearLayouts.getChildAt(column);
            newGuessButton.setEnabled(true);

            String fileName = fileNameList.get(column);     // Wort erhalten

            newGuessButton.setText(getWordName(fileName));  //knopf mit dem wort beschriften
        }

        // Assumes at least three buttons; the correct word overwrites whichever other word was on
        // that button.
        int column = random.nextInt(3);     // mit zufälle das Richtige Wort in [0:2] setzen
        String wordName = getWordName(correctAnswer);
        ((Button) guessLinearLayouts.getChildAt(column)).setText(wordName);
    }

    // die endung der word-dateinamen zu wort wandeln
    private String getWordName(String name) {
        // Skips the '-' and the two characters after it, turns '_' into a space and the ASCII
        // spellings into umlauts and ß, so "Essen-xxKaese" gives "Käse". The button labels and the
        // answer check both use this form, so they stay comparable.
        return name.substring(name.indexOf('-') + 3).replace('_', ' ').
                replace("ae", "ä").replace("oe", "ö").replace("ue", "ü")
                .replace("sz","ß");
    }

    // Aussprache des Wortes abspielen
    private void playSound(String wordToSay) {
        // The raw resource is looked up by the lowercased ending before umlaut conversion, e.g.
        // "kaese" for "Essen-xxKaese". create returns null when no player can be made, and then
        // nothing plays.
        sound = wordToSay.substring(wordToSay.indexOf('-') + 3).toLowerCase() ;
        mediaplayer = MediaPlayer.create(this, getResources().getIdentifier(sound, "raw", getPackageName()));
        if (mediaplayer != null) {
            mediaplayer.start();
            mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                public void onCompletion(MediaPlayer mediaplayer){
                    mediaplayer.release();
                }
            });
        }
        // The started player frees itself in its completion listener, so that listener is its only
        // remaining owner.
        mediaplayer=null;
    }

    private OnClickListener guessButtonListener = new OnClickListener() {     // ist bezogen auf die - Klasse, also auf den Button, auf den gedrückt wurde, also nur auf einen Button
        @Override
        public void onClick(View v) {
            Button guessButton = ((Button) v);
            String guess = guessButton.getText().toString();
            String answer = getWordName(correctAnswer);
            ++totalGuesses;
            if (guess.equals(answer)){
                ++correctAnswers;
                // Ausbe"richtige Antwort"
                answerTextView.setText(answer + "!");
                answerTextView.setTextColor(getResources().getColor(R.color.correct_answer));           //'r' weist auf die values (Bennenung vopn Farbwerte da decken)

                playSound(correctAnswer); //Spielt den sound ab

                // Disabling every button before the 2000 ms delay stops further taps from counting
                // again while the same word is still shown.
                disableButtons();

                if (correctAnswers == WORDS_IN_QUIZ) { //test zu Ende
                    // Crate dialog und der wird auf dem Bildschirm Angezeiigt
                    showResultDialog();
                }
                else {
                    // lade Nächtes bild nach einer 2 sec Pause
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    loadNextWord();
                                }
                            },
                            2000
                    );
                }
            }else {
                // Ausbe "falsche Antwort"
                answerTextView.setText(R.string.incorrect_answer);
                answerTextView.setTextColor(getResources().getColor(R.color.incorrect_answer));
                // Only the wrong button is disabled, so the player keeps guessing on this word;
                // every tap raises totalGuesses.
                guessButton.setEnabled(false);  //gib es keine weitere Versuche mehr
            }
        }
    };

    private void showResultDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.fragment_picture_2button_dialog);

        ImageView imagedialog = dialog.findViewById(R.id.dialogImage);
        // Only reached when correctAnswers is five, so this is the percentage of right guesses. 5
        // guesses give 100 (platz1), 6 give 83.3 (platz2), 7 give 71.4 (platz3) and 11 give 45.5
        // (platz4).
        if((WORDS_IN_QUIZ*100.0/totalGuesses)<50)
            imagedialog.setImageResource(R.drawable.platz4);
        else if ((WORDS_IN_QUIZ*100.0/totalGuesses)<75)
            imagedialog.setImageResource(R.drawable.platz3);
        else if ((WORDS_IN_QUIZ*100.0/totalGuesses)<100)
            imagedialog.setImageResource(R.drawable.platz2);
        else
            imagedialog.setImageResource(R.drawable.platz1);


        Button againButton = dialog.findViewById(R.id.againButton);
        againButton.setText(R.string.reset_quiz);
        againButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nochmal, 0, 0, 0);
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts with five new words drawn from the same folder.
                resetQuiz();
                dialog.dismiss();
            }
        });

        Button backButton = dialog.findViewById(R.id.backButton);
        backButton.setText(R.string.back);
        backButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zurueck, 0, 0, 0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Deactivate all buttons
    private void disableButtons()
    {
        for (int i = 0; i < guessLinearLayouts.getChildCount(); i++)
            guessLinearLayouts.getChildAt(i).setEnabled(false);
    }
    @Override
    protected void onStart(){
        super.onStart();
        // Runs on every start, so coming back to this activity always begins a new quiz.
        resetQuiz(); //Bildschirm zum Testen angezeigt
    }
}
