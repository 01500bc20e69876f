/*
 * Shows an instruction dialog with an animated image and an OK button that closes it. onCreateView
 * inflates the layout, sets the title, gives the image its animated background, and wires the
 * button to dismiss.
 */
package de.fenravex.paula.sagmal;

import android.app.DialogFragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class LearnDialogFragment extends DialogFragment {
	private ImageView imagedialog;
	private Button okButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// create dialog for instruction

		View rootView = inflater.inflate(R.layout.fragment_picture_dialog,
				container, false);
		// getDialog() is only non-null when the fragment is shown as a dialog, as LearnActivity
		// does through show().
		getDialog().setTitle("Anleitung");

		/** ImageView for instruction */
		imagedialog = rootView.findViewById(R.id.dialogImage);

		// use the animated instruction image
		imagedialog.setBackgroundResource(R.drawable.learngif);
		// Starting is posted to the view's queue so it runs after the view is attached. The
		// background must be an AnimationDrawable, or the cast fails inside that posted run.
		imagedialog.post(new Runnable() {

			@Override
			public void run() {
				AnimationDrawable frameAnimation = (AnimationDrawable) imagedialog
						.getBackground();
				frameAnimation.start();

			}
		});

		/** a button to let the instruction disappear */
		okButton = rootView.findViewById(R.id.oKButton);
		okButton.setText(R.string.ok);

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// let the dialog disappear
				dismiss();
			}
		});
		return rootView;
	}

}
