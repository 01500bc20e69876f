package de.fenravex.paula.sagmal;

import android.app.DialogFragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class DragDropDialogFragment extends DialogFragment {
	private ImageView imagedialog;
	private Button okButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// create dialog for instruction

		// inflate the dialog layout
		View rootView = inflater.inflate(R.layout.fragment_picture_dialog,
				container, false);
		// getDialog() is null unless the fragment is shown as a dialog, so this fragment must be
		// opened through show().
		getDialog().setTitle("Anleitung");

		/** ImageView for instruction */
		imagedialog = rootView.findViewById(R.id.dialogImage);

		// use the animated instruction image
		imagedialog.setBackgroundResource(R.drawable.practisegif);

		// Started from a posted Runnable so it runs after the view is attached; the background
		// must be an animation-list, or the cast throws.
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
