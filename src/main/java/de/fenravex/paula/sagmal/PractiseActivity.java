package de.fenravex.paula.sagmal;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings("deprecation")
public class PractiseActivity extends Activity {

    private static final String TAG = "PractiseActivity";
    private final int LINE_THICKNESS = 15;
    private String option;
    private BitmapDrawable mHoverCell;
    private Rect mHoverCellCurrentBounds;
    private Rect mHoverCellOriginalBounds;
    private int countExercise;
    private List<String> fileNameList;
    private List<String> learnWordList;
    private ImageView learnImage1;
    private ImageView learnImage2;
    private ImageView learnImage3;
    private TextView learnText1;
    private TextView learnText2;
    private TextView learnText3;
    private ImageButton backButton;
    private ImageButton homeButton;
    private ImageButton helpButton;

    //starts dragging the long clicked text line
    View.OnLongClickListener longListen = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick (View v){
            DragShadow dragShadow = new DragShadow(v);
            ClipData data = ClipData.newPlainText("", "");
            // The dragged view itself is the local state, which the drop listener reads back.
            v.startDrag(data, dragShadow, v, 0);
            // The original text hides while its shadow is dragged. DRAG_ENDED makes it visible
            // again.
            v.setVisibility(View.INVISIBLE);
            return false;
        }
    };

    //method to check if the word and the image fit together or not and react on it
    View.OnDragListener dropListener = new View.OnDragListener() {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            //constand for drag event
            int dragEvent = event.getAction();
            switch (dragEvent) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.i("Drag Event", "Entered");
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("Drag Event", "Exited");
                    break;
                case DragEvent.ACTION_DROP:
                    ImageView target = (ImageView) v;
                    TextView dragged = (TextView) event.getLocalState();
                    // The dragged view travels as local state, set in startDrag, so the drop can
                    // read its text and clear it.
                    String picture = getWordName((String)target.getTag());
                    String answer = (String) dragged.getText();
                    if (picture.equals(answer)){  //answer is correct
                        // An empty text marks a solved pair. The round counts as finished once
                        // every used text is empty.
                        dragged.setText("");
                        target.setBackgroundColor(getResources().getColor(R.color.transparent_green));
                        if (!option.equals("Adjektive")
                                && learnText1.getText() == learnText2.getText()
                                && learnText2.getText() == learnText3.getText()){  //all exercises done
                            // The counter advances by the number of pairs per round: three
                            // normally, two for adjectives, matching the slots filled in
                            // loadNextExercise.
                            countExercise = countExercise + 3;
                            learnImage1.setBackgroundColor(Color.TRANSPARENT);
                            learnImage2.setBackgroundColor(Color.TRANSPARENT);
                            learnImage3.setBackgroundColor(Color.TRANSPARENT);
                            loadNextExercise(countExercise);
                        }
                        else if (option.equals("Adjektive")
                                && learnText1.getText() == learnText2.getText()){  //all exercises done
                            countExercise = countExercise + 2;
                            learnImage1.setBackgroundColor(Color.TRANSPARENT);
                            learnImage2.setBackgroundColor(Color.TRANSPARENT);
                            loadNextExercise(countExercise);
                        }
                    } else {  //answer is not correct
                        target.setBackgroundColor(getResources().getColor(R.color.transparent_read));
                    }
                    break;
                // DRAG_ENDED reaches every listening view, so the text hidden on long click is
                // always shown again, whether the drop hit, missed or was cancelled.
                case DragEvent.ACTION_DRAG_ENDED:
                    TextView dragged2 = (TextView) event.getLocalState();
                    dragged2.setVisibility(View.VISIBLE);
                    break;
            }
            // Returning true, including for ACTION_DRAG_STARTED, keeps this view receiving the
            // remaining events of the drag, among them DROP and ENDED.
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practise_layout);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        option = extras.getString("option");

        fileNameList = new ArrayList<>();
        learnWordList = new ArrayList<>();
        learnImage1 = findViewById(R.id.practiseImage1);
        learnImage2 = findViewById(R.id.practiseImage2);
        learnImage3 = findViewById(R.id.practiseImage3);
        learnText1 = findViewById(R.id.practiseText1);
        learnText2 = findViewById(R.id.practiseText2);
        learnText3 = findViewById(R.id.practiseText3);
        backButton = findViewById(R.id.backButton);
        homeButton = findViewById(R.id.homeButton);
        helpButton = findViewById(R.id.helpButton);

        //set drag and drop timener methods
        learnText1.setOnLongClickListener(longListen);
        learnText2.setOnLongClickListener(longListen);
        learnText3.setOnLongClickListener(longListen);
        learnImage1.setOnDragListener(dropListener);
        learnImage2.setOnDragListener(dropListener);
        learnImage3.setOnDragListener(dropListener);
        backButton.setOnClickListener(backClickListen);
        homeButton.setOnClickListener(homeClickListen);
        helpButton.setOnClickListener(helpClickListen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The help dialog opens before exercises load, but only on the very first start. The flag
        // is shared by all options, not kept per option.
        checkFirstRun();
        //load all image names
        AssetManager assets = getAssets();
        // The list is rebuilt on every start, and the counter is reset below. Returning to this
        // activity restarts from the first exercise.
        fileNameList.clear();
        try {
            //Loop through all of the files in the assets folder for the cards,
            //add their names to our list of files to load
            for (String path : assets.list(option)) {
                //read all filenames without extension (*.jpg)
                fileNameList.add(path.replace(".jpg", ""));
            }
        } catch (IOException exception) {
            Log.e(TAG, "Error loading image file names", exception);
        }
        countExercise = 0;
        loadNextExercise(countExercise);
    }

    public void checkFirstRun() {
        boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
                .getBoolean("isFirstRun", true);
        if (isFirstRun) {

            //show the start dialog
            showHelpDialog();

            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
                    .putBoolean("isFirstRun", false).apply();
        }
    }

    private View.OnClickListener backClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        onBackPressed();
        }
    };

    public View.OnClickListener homeClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(PractiseActivity.this, MainActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener helpClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showHelpDialog();
        }
    };

    private void showHelpDialog(){
        FragmentManager fm = getFragmentManager();
        DragDropDialogFragment dragDrop = new DragDropDialogFragment();
        dragDrop.show(fm, "Sample Fragment");
    }

    //This method loads every round of the learnprogramm exercise consisting
    //of 3 word + image pairs, which a re dropable on one another
    private void loadNextExercise(int countExercise){
        // Reaching the end only shows the closing dialog. The slot filling below still runs with
        // the same counter.
        if (countExercise >= fileNameList.size()){
            showBackDialog();
        }

        //Create a randow value generater using the system timer
        Random r = new Random();

        List<String> practiseWords = new ArrayList<>();
        String picturePath, pictureFolderPath, word;
        AssetManager assets = getAssets();

        // Adjectives use only two slots per round, so the third image and text are only filled for
        // other options. Slots are filled from the third down so a short tail hides only the
        // missing ones; a filled slot is shown again.
        if (countExercise + 2 < fileNameList.size() && !option.equals("Adjektive")){

            picturePath = fileNameList.get(countExercise + 2);
            // The asset folder is the part of the name before the first '-'. A name without '-'
            // makes substring throw.
            pictureFolderPath = picturePath.substring(0, picturePath.indexOf('-'));
            learnImage3.setVisibility(View.VISIBLE);
            learnText3.setVisibility(View.VISIBLE);

            try {
                InputStream is = assets.open(pictureFolderPath + "/" + picturePath + ".jpg");
                Drawable d = Drawable.createFromStream(is, picturePath);
                is.close();
                learnImage3.setImageDrawable(d);
                //store picture file path into image view to compare it with new texts
                learnImage3.setTag(picturePath);
            } catch (IOException exception) {
                Log.e(TAG, "Error loading" + picturePath, exception);
            }
            practiseWords.add(picturePath);
        }
        //If the list doesn't have 3 more elements, just deactivate the third dragable text view
        else{
            learnImage3.setVisibility(View.GONE);
            learnText3.setVisibility(View.INVISIBLE);
        }

        if (countExercise + 1 < fileNameList.size()) {
            picturePath = fileNameList.get(countExercise + 1);
            pictureFolderPath = picturePath.substring(0, picturePath.indexOf('-'));
            learnImage2.setVisibility(View.VISIBLE);
            learnText2.setVisibility(View.VISIBLE);

            try {
                InputStream is = assets.open(pictureFolderPath + "/" + picturePath + ".jpg");
                Drawable d = Drawable.createFromStream(is, picturePath);
                is.close();
                learnImage2.setImageDrawable(d);
                //store picture file path into image view to compare it with new texts
                learnImage2.setTag(picturePath);
            } catch (IOException exception) {
                Log.e(TAG, "Error loading" + picturePath, exception);
            }
            practiseWords.add(picturePath);
        }
        //If these are no more words left in the list, just deactivate the second dragable text view
        else{
            learnImage2.setVisibility(View.GONE);
            learnText2.setVisibility(View.INVISIBLE);
        }

        if (countExercise < fileNameList.size()){
            picturePath = fileNameList.get(countExercise);
            pictureFolderPath = picturePath.substring(0, picturePath.indexOf('-'));
            learnImage1.setVisibility(View.VISIBLE);
            learnText1.setVisibility(View.VISIBLE);

            try {
                InputStream is = assets.open(pictureFolderPath + "/" + picturePath + ".jpg");
                Drawable d = Drawable.createFromStream(is, picturePath);
                is.close();
                learnImage1.setImageDrawable(d);
                //store picture file path into image view to compare it with new texts
                learnImage1.setTag(picturePath);
            } catch (IOException exception) {
                Log.e(TAG, "Error loading" + picturePath, exception);
            }
            practiseWords.add(picturePath);
        }
        else{
            //If there are no more words left in the list, just deactivate the first dragable text view
            learnImage1.setVisibility(View.GONE);
            learnText1.setVisibility(View.INVISIBLE);
        }

        // Words are drawn at random without replacement, so each text shows exactly one of the
        // loaded words. The order is independent of the image order, so a text rarely sits beside
        // its own picture.
        if (practiseWords.size() >= 1){
            //Generate a random number between 0 and the size of the word list
            int k = r.nextInt(practiseWords.size());
            //Get a word, which is unique, by extracting it from the array
            word = practiseWords.get(k);
            //Get a word, which is unique, and set it into the HUD
            learnText1.setText(getWordName(word));
            //Remove it from the word list, so that it can't appear again
            practiseWords.remove(k);
            if (practiseWords.size() >= 1){
                k = r.nextInt(practiseWords.size());
                word = practiseWords.get(k);
                learnText2.setText(getWordName(word));
                practiseWords.remove(k);
                if (practiseWords.size() != 0){
                    k = r.nextInt(practiseWords.size());
                    word = practiseWords.get(k);
                    learnText3.setText(getWordName(word));
                    practiseWords.remove(k);
                }
            }
        }
    }

    //this method extracts the real word from the file name
    private String getWordName(String word){
        return word
                .substring(word.indexOf('-') + 3)
                .replace('_', ' ')
                .replace("ae", "ä")
                .replace("oe", "ö")
                .replace("ue", "ü")
                .replace("sz", "ß");
    }

    //this method shows a dialog which closes this activity, if all exercises are done
    private void showBackDialog(){
        final Dialog dialog = new Dialog(PractiseActivity.this);
        dialog.setContentView(R.layout.fragment_picture_dialog);

        //set image
        ImageView hakenImage = dialog.findViewById(R.id.dialogImage);
        hakenImage.setImageResource(R.drawable.haken);

        //set Button with listener to close this activity
        Button okButton = dialog.findViewById(R.id.oKButton);
        okButton.setText(R.string.back);
        okButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zurueck, 0, 0, 0);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity returns to the previous screen. The dialog is dismissed
                // as well, so it does not remain attached to the finished activity.
                PractiseActivity.this.finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private BitmapDrawable getAndAddHoverView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        int top = v.getTop();
        int left = v.getLeft();

        Bitmap b = getBitmapWithBorder(v);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

        // Bounds are in the parent's coordinates. onProvideShadowMetrics later resets them to the
        // shadow's own origin.
        mHoverCellOriginalBounds = new Rect(left, top, left + w, top + h);
        mHoverCellCurrentBounds = new Rect(mHoverCellOriginalBounds);
        drawable.setBounds(mHoverCellCurrentBounds);

        return drawable;
    }

    /** Returns a bitmap showing a screenshot of the view passed in surrounded by a black border frame*/
    private Bitmap getBitmapWithBorder(View v) {
        Bitmap bitmap = getBitmapFromView(v);
        Canvas can = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the bitmap edge, so only about half of the 15 px border lands
        // inside the bitmap.
        paint.setStrokeWidth(LINE_THICKNESS);
        paint.setColor(Color.BLACK);
        can.drawBitmap(bitmap, 0, 0, null);
        can.drawRect(rect, paint);
        return bitmap;
    }

    /** Returns a bitmap showing a screenshot of the view passed in */
    private Bitmap getBitmapFromView(View v) {
        // The view must already be laid out. A width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /** Class for creating Dragshadows while long click */
    private class DragShadow extends View.DragShadowBuilder {

        public DragShadow(View view) {
            super(view);
            // The hover bitmap is captured once, at drag start, and reused for every shadow draw.
            mHoverCell = getAndAddHoverView(view);
        }

        @Override
        public void onProvideShadowMetrics (Point shadowSize, Point shadowTouchPoint) {

            View v = getView();

            int height = v.getHeight();
            int width = v.getWidth();

            // The shadow canvas starts at 0,0, so the drawable is moved there from its on-screen
            // position.
            mHoverCell.setBounds(0, 0, width, height);
            shadowSize.set(width, height);
            // The touch point is the bottom-right corner, so the shadow is drawn up and to the
            // left of the finger.
            shadowTouchPoint.set(width, height);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            mHoverCell.draw(canvas);
        }
    }
}
