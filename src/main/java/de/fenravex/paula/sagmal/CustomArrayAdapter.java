/*
 * Builds each list row by pairing the text at a position in startOptions with the image resource
 * at the same position in imageIds. The constructor keeps both arrays, and getView fills a freshly
 * inflated row from them.
 */
package de.fenravex.paula.sagmal;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomArrayAdapter extends ArrayAdapter<String> {
	
	private final Activity context;
	private final String[] startOptions;
	private final Integer[] imageIds;
	
	/**
	 * Both arrays are indexed by the same position, so imageIds needs at least as many entries as
	 * startOptions.
	 */
	public CustomArrayAdapter (Activity context, String[] startOptions, Integer[] imageIds) {
		super(context, R.layout.start_list_layout, startOptions);
		this.context = context;
		this.startOptions = startOptions;
		this.imageIds = imageIds;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent){
		Log.d("CustomArrayAdapter",String.valueOf(position));
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call, and the passed-in view is ignored.
		View rowView= inflater.inflate(R.layout.start_list_layout, null, true);
		TextView txtTitle = rowView.findViewById(R.id.txtStartOptions);
		ImageView imageView = rowView.findViewById(R.id.icon);
		txtTitle.setText(startOptions[position]);
		imageView.setImageResource(imageIds[position]);
		
		return rowView;
	}
}
