package de.fenravex.paula.sagmal;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of one topic in pages of three, or two for "Adjektive". Each word is read
 * aloud with a zoom, and horizontal swipes change the page.
 */
public class LearnActivity extends Activity implements View.OnTouchListener {

	/**
	 * option: topic that has been chosen (e.g. Adjektive)
	 * countPage: numeric value of the current picture presented on display,
	 * useful for swiping nextImage,1-3: name of the files of the pictures
	 */
	private String option, nextImage, nextImage2, nextImage3;
	/**
	 * private String sound, nextImage: has to be stored as a class field
	 * because of its usage in the inner classes
	 */
	private String sound;
	/**
	 * Asset names without ".jpg"; countPage indexes into this list.
	 */
	private List<String> fileNameList;
	/** countPage: just an index to pages (not to single displayed pictures) */
	private int countPage;
	/**
	 * X position in pixels of the last ACTION_DOWN, compared on ACTION_UP.
	 */
	private int touchX;
	private static final String TAG = "DeutschLernen Activity";
	/**
	 * soundPool: SoundPool to play the sounds of the words
	 * soundID: ID of a single Sound in SoundPool
	 */
	private SoundPool soundPool;
	/**
	 * Set by the first load-complete listener in soundAndZoom and read by SoundZoomTask20 and
	 * SoundZoomTask30.
	 */
	private boolean soundPoolReady;
	/**
	 * Shared by all sound tasks; each load overwrites it, so play calls use the most recently
	 * loaded sample.
	 */
	private int soundID;

	/** UI Elements */
	private LinearLayout row2, row3;
	private ImageButton backButton, homeButton, helpButton;
	private ImageView learnImage1, learnImage2, learnImage3;
	private TextView learnText1, learnText2, learnText3;
	/**
	 * zoomin, zoomout: Animations that are played when audio is played
	 */
	private Animation zoomin, zoomout;

	/** SoundZoomTasks: tasks that are run to create animations and audio on UI */
	SoundZoomTask1 task1;
	SoundZoomTask2 task2;
	SoundZoomTask3 task3;
	SoundZoomTask10 task10;
	SoundZoomTask20 task20;
	SoundZoomTask30 task30;
	SoundZoomTask11 task11;
	SoundZoomTask21 task21;
	SoundZoomTask31 task31;
	/**
	 * Created during field initialisation on the UI thread, so posted tasks run there and may
	 * touch views.
	 */
	Handler handler = new Handler();

	/**
	 * Listener for the buttons to navigate to previous activity, MainActivity
	 * or give help
	 */
	private View.OnClickListener backClickListen = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Return to previous Activity
			onBackPressed();
		}

	};

	public View.OnClickListener homeClickListen = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Show the main screen

			Intent intent = new Intent(LearnActivity.this, MainActivity.class);
			startActivity(intent);

		}

	};

	private View.OnClickListener helpClickListen = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// calling helpdialog with further instruction

			showHelpDialog();

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setting the appropriate layout
		setContentView(R.layout.practise_layout);
		// set the volume of the speaker with the controls of the device
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// getting Extras stored from the previous startScreen activity
		Intent intent = getIntent();
		// The starting intent must carry an "option" extra, and a missing extras bundle throws
		// here. The value names the asset folder and selects the two-picture "Adjektive" layout.
		option = intent.getExtras().getString("option");

		fileNameList = new ArrayList<String>();
		// Initialize UI components
		learnImage1 = findViewById(R.id.practiseImage1);
		learnImage2 = findViewById(R.id.practiseImage2);
		learnImage3 = findViewById(R.id.practiseImage3);
		learnText1 = findViewById(R.id.practiseText1);
		learnText2 = findViewById(R.id.practiseText2);
		learnText3 = findViewById(R.id.practiseText3);
		row2 = findViewById(R.id.row2Layout);
		row3 = findViewById(R.id.row3Layout);
		backButton = findViewById(R.id.backButton);
		homeButton = findViewById(R.id.homeButton);
		helpButton = findViewById(R.id.helpButton);

		// Initialize buttons and animation
		backButton.setOnClickListener(backClickListen);
		homeButton.setOnClickListener(homeClickListen);
		helpButton.setOnClickListener(helpClickListen);
		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);

	}

	@Override
	public void onStart() {
		super.onStart();

		// get assets
		AssetManager assets = getAssets();
		// onStart runs again after every onStop, so the list is cleared to avoid duplicate names.
		fileNameList.clear();
		/**
		 * get list of PicNames from a folder in assets, step in the folder
		 * specified by the chosen topic
		 */
		try {
			// Every name must contain '-', because loadNextPage cuts the folder name before it; a
			// name without '-' makes substring throw.
			String[] paths = assets.list(option);
			// extract picture names to fileNameList
			for (String path : paths)
				// delete extension of filename
				fileNameList.add(path.replace(".jpg", ""));

		} catch (IOException exception) {
			// On failure the list stays empty and swipes do not change the page.
			Log.e(TAG, "Error loading image file names", exception);
		}

		// Every start, including a return from another activity, begins again at the first page.
		countPage = 0;
		// actually load first images
		loadNextPage(countPage);
		// run tasks to play sound and zoom in images
		soundAndZoom();

		// set Listener for swipe gestures
		RelativeLayout window = findViewById(R.id.practiseMainLayout);
		window.setOnTouchListener(this);

	}

	// load page by page and present the file in textviews
	private void loadNextPage(int countPage) {

		// Check if file is available
		if (countPage < fileNameList.size()) {

			// get the name of an image and extract the displayed
			// wordname/filename without .jpg
			nextImage = fileNameList.get(countPage);
			// extract wordgroup for path of picture
			String wordgroup = nextImage.substring(0, nextImage.indexOf('-'));
			// set the image on the activity
			AssetManager assets = getAssets();
			// The folder is the part before '-', so "Tiere-01Hund" opens Tiere/Tiere-01Hund.jpg.
			// On IOException the previous picture stays while the text below still changes.
			try {
				// open filestream for images
				InputStream stream = assets.open(wordgroup + "/" + nextImage
						+ ".jpg");
				// create drawable picture from filestream
				Drawable word = Drawable.createFromStream(stream, nextImage);
				stream.close();
				learnImage1.setImageDrawable(word);
			} catch (IOException exception) {
				Log.e(TAG, "Error loading" + nextImage, exception);
			}

			// set the image-title on the activity TextView
			// use own substring method to extract word and set it
			learnText1.setText(getWordName(nextImage));

		}
		// Check if second row is still needed
		if (countPage + 1 < fileNameList.size()) {
			// The row, image and text are made visible again, as a short last page hides the row.
			row2.setVisibility(View.VISIBLE);
			learnImage2.setVisibility(View.VISIBLE);
			learnText2.setVisibility(View.VISIBLE);

			// get the name of an image and extract the displayed
			// wordname/filename without .jpg
			nextImage2 = fileNameList.get(countPage + 1);
			// extract wordgroup for path of picture
			String wordgroup2 = nextImage2.substring(0, nextImage2.indexOf('-'));
			// set the image on the activity
			AssetManager assets = getAssets();
			try {
				// open filestream for images
				InputStream stream2 = assets.open(wordgroup2 + "/" + nextImage2
						+ ".jpg");
				Drawable word2 = Drawable.createFromStream(stream2, nextImage2);
				stream2.close();
				learnImage2.setImageDrawable(word2);
			} catch (IOException exception) {
				Log.e(TAG, "Error loading" + nextImage2, exception);
			}

			// set the image-title on the activity TextView
			// use own substring method to extract word and set it
			learnText2.setText(getWordName(nextImage2));

		} else {
			// hide row2 completely
			row2.setVisibility(View.GONE);
		}
		// do not load a third image for adjektives
		if (countPage + 2 < fileNameList.size() && !option.equals("Adjektive")) {
			// Reached only when a third picture exists and the topic is not "Adjektive", whose
			// pages hold two.
			row3.setVisibility(View.VISIBLE);
			learnImage3.setVisibility(View.VISIBLE);
			learnText3.setVisibility(View.VISIBLE);

			// get the name of an image and extract the displayed
			// wordname/filename without .jpg
			nextImage3 = fileNameList.get(countPage + 2);
			// extract wordgroup for path of picture
			String wordgroup3 = nextImage3.substring(0, nextImage3.indexOf('-'));
			// set the image on the activity
			AssetManager assets = getAssets();
			try {
				// open filestream for images
				InputStream stream3 = assets.open(wordgroup3 + "/" + nextImage3
						+ ".jpg");
				Drawable word3 = Drawable.createFromStream(stream3, nextImage3);
				stream3.close();
				learnImage3.setImageDrawable(word3);
			} catch (IOException exception) {
				Log.e(TAG, "Error loading" + nextImage3, exception);
			}

			// set the image-title on the activity TextView
			// use own substring method to extract word and set it
			learnText3.setText(getWordName(nextImage3));

		} else {
			// hide row3 completely
			row3.setVisibility(View.GONE);
		}

	}

	/**
	 * Method to play Sound for displayed images and create SoundZoomTasks
	 */
	private void soundAndZoom() {
		// create soundpool object to have several sounds prepared; the previous page's pool is
		// released first
		if (soundPool != null)
			soundPool.release();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// maxStreams is 1, so at most one sound from this pool plays at a time.
		soundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

					@Override
					public void onLoadComplete(SoundPool soundPool,
							int sampleId, int status) {

						// This listener is replaced by SoundZoomTask10's listener as soon as that
						// task runs.
						soundPoolReady = true;

					}
				}

				);
		// just play sound, when images are loaded

		// play sound and zoom in image1
		if (learnImage1.getVisibility() == View.VISIBLE) {

			task1 = new SoundZoomTask1();
			task10 = new SoundZoomTask10();
			task11 = new SoundZoomTask11();

			// run tasks
			task1.run();
			task10.run();
			// Timeline per page: image 1 zooms and speaks at 0 ms and zooms out at 2000. Image 2
			// follows at 4000 and 6000, image 3 at 8000 and 10000.
			handler.postDelayed(task11, 2000);

			// include clickable symbol to the textedit
			learnText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.mipmap.laut);
			// Tapping the word text reloads and replays its sound through task10.
			learnText1.setOnClickListener(playSound1);
		}
		// play sound and zoom in image2
		if (row2.getVisibility() == View.VISIBLE) {

			task2 = new SoundZoomTask2();
			task20 = new SoundZoomTask20();
			task21 = new SoundZoomTask21();

			// run tasks delayed
			handler.postDelayed(task2, 4000);
			handler.postDelayed(task20, 4000);
			handler.postDelayed(task21, 6000);

			// include clickable symbol to the textedit
			learnText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.mipmap.laut);
			learnText2.setOnClickListener(playSound2);

		}
		// play sound and zoom in image3
		if (row3.getVisibility() == View.VISIBLE) {

			task3 = new SoundZoomTask3();
			task30 = new SoundZoomTask30();
			task31 = new SoundZoomTask31();

			// run tasks delayed
			handler.postDelayed(task3, 8000);
			handler.postDelayed(task30, 8000);
			handler.postDelayed(task31, 10000);

			// include clickable symbol to the textedit
			learnText3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.mipmap.laut);
			learnText3.setOnClickListener(playSound3);

		}

	}

	/**
	 * own substring method to extract the wordname from picturenames included
	 * in filename
	 */
	private String getWordName(String name) {
		// Skips the '-' and the two characters after it, turns '_' into spaces, and ae, oe, ue, sz
		// into ä, ö, ü, ß: "Essen-02Kaese_brot" becomes "Käse brot".
		return name.substring(name.indexOf('-') + 3).replace('_', ' ')
				.replace("ae", "ä").replace("oe", "ö").replace("ue", "ü")
				.replace("sz", "ß");

	}

	/**
	 * Zoom in backgroundimage of image 1 to symbolize which picture has the
	 * focus audiowise
	 */
	class SoundZoomTask1 implements Runnable {

		@Override
		public void run() {
			learnImage1.startAnimation(zoomin);
		}

	}

	/**
	 * Get sound for picture1 from raw resources and play it once loaded
	 */
	class SoundZoomTask10 implements Runnable {

		/**
		 * The raw resource name is the part after '-' and two characters, lower-cased:
		 * "Tiere-01Hund" gives "hund". getIdentifier returns 0 if no such raw resource exists.
		 */
		@Override
		public void run() {

			// Get the filename of the sound file from imageName
			sound = nextImage.substring(nextImage.indexOf('-') + 3)
					.toLowerCase();
			// get the resource ID of the filename and load the sound to
			// soundpool for later possible playing
			soundID = soundPool
					.load(LearnActivity.this,
							getResources().getIdentifier(sound, "raw",
									getPackageName()), 1);
			// play loaded sound with soundID as soon as loading is complete
			soundPool
					.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

						// This listener stays on the pool, so every later completed load,
						// including those from tasks 20 and 30, also plays the current soundID.
						@Override
						public void onLoadComplete(SoundPool soundPool,
								int sampleId, int status) {

							// Full volume on both channels, normal rate; repeat 0 means play once.
							float volumenLeft = 1, volumenRight = 1, spead = 1;
							int repeat = 0;

							soundPool.play(soundID, volumenLeft,
									volumenRight, 1, repeat, spead);
						}

					});

		}

	}

	/**
	 * Posted 2000 ms after task1 to end image 1's zoom; cancelled on swipe and in onStop.
	 */
	class SoundZoomTask11 implements Runnable {

		@Override
		public void run() {

			learnImage1.startAnimation(zoomout);

		}

	}

	/**
	 * Zoom in backgroundimage of image2 to symbolize which picture has the
	 * focus audiowise
	 */
	class SoundZoomTask2 implements Runnable {

		@Override
		public void run() {
			learnImage2.startAnimation(zoomin);
		}

	}

	/**
	 * Get sound for picture2 from raw resources and play it
	 */
	class SoundZoomTask20 implements Runnable {

		@Override
		public void run() {

			// Get the filename of the sound file from imageName
			sound = nextImage2.substring(nextImage2.indexOf('-') + 3)
					.toLowerCase();
			// get the resource ID of the filename and load the sound to
			// soundpool for later possible playing
			soundID = soundPool
					.load(LearnActivity.this,
							getResources().getIdentifier(sound, "raw",
									getPackageName()), 1);

			// Plays directly only once soundPoolReady has been set by a completed load; otherwise
			// playback depends on the load-complete listener currently on the pool.
			if (soundPoolReady) {
				// play loaded sound with soundID from loaded sound
				float volumenLeft = 1, volumenRight = 1, spead = 1;
				int repeat = 0;

				soundPool.play(soundID, volumenLeft,
						volumenRight, 1, repeat, spead);

			}

		}

	}

	/**
	 * Ends image 2's zoom 2000 ms after task2.
	 */
	class SoundZoomTask21 implements Runnable {

		@Override
		public void run() {

			learnImage2.startAnimation(zoomout);

		}

	}

	/**
	 * Zoom in backgroundimage of image3 to symbolize which picture has the
	 * focus audiowise
	 */
	class SoundZoomTask3 implements Runnable {

		@Override
		public void run() {
			learnImage3.startAnimation(zoomin);
		}

	}

	/**
	 * Get sound for picture3 from raw resources and play it
	 */
	class SoundZoomTask30 implements Runnable {

		@Override
		public void run() {

			// Get the filename of the sound file from imageName
			sound = nextImage3.substring(nextImage3.indexOf('-') + 3)
					.toLowerCase();
			// get the resource ID of the filename and load the sound to
			// soundpool for later possible playing
			soundID = soundPool
					.load(LearnActivity.this,
							getResources().getIdentifier(sound, "raw",
									getPackageName()), 1);

			// Same rule as SoundZoomTask20: direct play only after soundPoolReady is set.
			if (soundPoolReady) {
				// play loaded sound with soundID from loaded sound
				float volumenLeft = 1, volumenRight = 1, spead = 1;
				int repeat = 0;

				soundPool.play(soundID, volumenLeft,
						volumenRight, 1, repeat, spead);

			}

		}

	}

	/**
	 * Ends image 3's zoom 2000 ms after task3.
	 */
	class SoundZoomTask31 implements Runnable {

		@Override
		public void run() {

			learnImage3.startAnimation(zoomout);

		}

	}

	/**
	 * Plays the sound of picture1
	 */
	private View.OnClickListener playSound1 = new View.OnClickListener() {

		// task10 is created in soundAndZoom before this listener is attached, so it is never null
		// when clicked.
		@Override
		public void onClick(View v) {
			// load and play sound via task10
			task10.run();

		}
	};

	/**
	 * Plays the sound of picture2
	 */
	private View.OnClickListener playSound2 = new View.OnClickListener() {

		// task20 is created before this listener is attached.
		@Override
		public void onClick(View v) {
			// load and play sound via task20
			task20.run();

		}
	};

	/**
	 * Plays the sound of picture3
	 */
	private View.OnClickListener playSound3 = new View.OnClickListener() {

		// task30 is created before this listener is attached.
		@Override
		public void onClick(View v) {
			// load and play sound via task30
			task30.run();

		}
	};

	/**
	 * Methods to manage swiping through more images and get the touch-poisiton
	 * of the finger on the screen for later comparison
	 */
	private void onSwipeLeft() {
		// when this is not the first page and not Adjektive
		if (!(countPage <= 0) && !option.equals("Adjektive")) {

			/**
			 * Make sure, Layout is visible if it was hidden for last page
			 * before
			 */
			if (row2.getVisibility() == View.GONE)
				row2.setVisibility(View.VISIBLE);

			// loadNextPage also shows the rows that the page fills and hides the others.
			if (row3.getVisibility() == View.GONE)
				row3.setVisibility(View.VISIBLE);

			// remove all pending tasks
			handler.removeCallbacks(task11);
			// Pending zooms and sounds of the old page are cancelled so they do not fire on the
			// new page; task1 and task10 run at once and are never pending.
			handler.removeCallbacks(task2);
			handler.removeCallbacks(task20);
			handler.removeCallbacks(task21);
			handler.removeCallbacks(task3);
			handler.removeCallbacks(task30);
			handler.removeCallbacks(task31);

			// reduce count by 3 for images and reload page
			countPage = countPage - 3;
			// With 7 names: from page 6 back to 3, then 0; a left swipe at 0 does nothing.
			loadNextPage(countPage);

			// run tasks again
			soundAndZoom();

		} else {
			// Adjektive pages hold only two images
			if (option.equals("Adjektive")) {
				// Adjektive pages step by two: with 5 names the pages start at 0, 2 and 4.
				if (countPage > 0) {
					// remove all pending tasks
					handler.removeCallbacks(task11);
					handler.removeCallbacks(task2);
					handler.removeCallbacks(task20);
					handler.removeCallbacks(task21);

					countPage = countPage - 2;
					loadNextPage(countPage);
					soundAndZoom();
				}
			}
		}
	}

	private void onSwipeRight() {

		// when this is not the last page and not Adjektive
		if (!(countPage + 3 >= fileNameList.size()) && !option.equals("Adjektive")) {

			// remove all pending tasks
			handler.removeCallbacks(task11);
			handler.removeCallbacks(task2);
			handler.removeCallbacks(task20);
			handler.removeCallbacks(task21);
			handler.removeCallbacks(task3);
			handler.removeCallbacks(task30);
			handler.removeCallbacks(task31);

			// save next count for images and reload page
			countPage = countPage + 3;
			// A next page exists only if countPage + 3 < size. With 7 names pages start at 0, 3
			// and 6, and page 6 shows one picture with rows 2 and 3 hidden.
			loadNextPage(countPage);

			// run tasks again
			soundAndZoom();

		} else {
			// Adjektive pages hold only two images
			if (option.equals("Adjektive")) {
				// The next Adjektive page needs countPage + 2 < size; task3, task30 and task31 are
				// not cancelled since row 3 is hidden for this topic.
				if (countPage + 2 < fileNameList.size()) {
					// remove all pending tasks
					handler.removeCallbacks(task11);
					handler.removeCallbacks(task2);
					handler.removeCallbacks(task20);
					handler.removeCallbacks(task21);

					countPage = countPage + 2;
					loadNextPage(countPage);
					soundAndZoom();
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Horizontal distance decides paging. Moving the finger more than 30 px left goes to the
		// next page, at least 30 px right to the previous, and smaller moves are ignored; down at
		// 200 and up at 150 gives 50, the next page.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// checkposition of the finger when down and compare for motion
			touchX = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP:
			int touchX2 = (int) event.getX();
			// If end of swipe is lefter than beginning
			if (touchX - touchX2 > 30) {
				// go further with swipe right gesture
				onSwipeRight();

			} else {
				// If end of swipe is righter than beginning

				if (touchX - touchX2 <= -30) {
					// go back with swipe left gesture
					onSwipeLeft();
				}
			}
			break;
		}
		// Returning true consumes ACTION_DOWN, which the layout needs to receive the matching
		// ACTION_UP.
		return true;
	}

	private void showHelpDialog() {
		// Shows the animated instructions; the tag only names the fragment in the manager.
		FragmentManager fm = getFragmentManager();
		LearnDialogFragment dialog = new LearnDialogFragment();
		dialog.show(fm, "Sample Fragment");
	}

	@Override
	protected void onStop() {
		super.onStop();

		// remove all tasks after activity is not displayed anymore
		handler.removeCallbacks(task11);
		// Posted tasks are dropped when the activity leaves the screen; onStart reloads page 0 and
		// posts them again.
		handler.removeCallbacks(task2);
		handler.removeCallbacks(task20);
		handler.removeCallbacks(task21);
		handler.removeCallbacks(task3);
		handler.removeCallbacks(task30);
		handler.removeCallbacks(task31);
		// onStart creates a new pool for page 0
		soundPool.release();
	}

}
