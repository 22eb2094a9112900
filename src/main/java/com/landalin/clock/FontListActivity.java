/*
 * List screen for picking the clock font. Each row shows the current time drawn in one bundled
 * asset font. Tapping a row returns that font's asset path as the "clock_font" extra with
 * RESULT_OK and closes the screen. Row positions and fontPathList indices match, because the
 * adapter is built from an array of the same length.
 */
package com.landalin.clock;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.landalin.clocklib.R;
import com.landalin.utilities.Time;

public class FontListActivity extends ListActivity implements View.OnClickListener {
	
	private ArrayAdapter<String> mAdapter;
	
	/**
	 * Asset paths in row order; each must exist under assets because the rows and ClockView load
	 * them with createFromAsset.
	 */
	final String[] fontPathList = new String[]{
			"fonts/DidactGothic.ttf", "fonts/HURTM.otf",
			"fonts/JustBreatheBd.otf", "fonts/PrintClearly_TT.ttf",
			"fonts/Typo_RL.otf", "fonts/Ubuntu-L.ttf",
			"fonts/HAIR1.TTF", "fonts/KBL.TTF",
			"fonts/TRS_L.TTF"
			
		};
	
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The time is read once at creation and the rows never update it.
	        String strTime = Time.getCurrentTime();
	        
	        // Each row shows the current time in the row's font
	        String[] items = new String[fontPathList.length];
	        for (int i=0; i< items.length; i++)
	        	items[i] = strTime;
	        mAdapter = new MyArrayAdapter(this, items, fontPathList);
	        setListAdapter(mAdapter);
	        
	    }

	    @Override
	    protected void onListItemClick(ListView l, View v, int position, long id) {
	        super.onListItemClick(l, v, position, id);
	        Object item = getListAdapter().getItem(position);
	        // The item is the time string, so the toast shows the time rather than the font name.
	        Toast.makeText(this, "You selected: " + item.toString(), Toast.LENGTH_SHORT).show();
	        
	        Intent intent = new Intent();
			// The clicked position indexes fontPathList directly, which relies on the one-to-one
			// row order set up in onCreate.
			intent.putExtra("clock_font", fontPathList[position]);
			setResult(RESULT_OK, intent);
			finish();
	    }

	    

		
		private class MyArrayAdapter extends ArrayAdapter<String> {
	        private final Context context;
	        private final String[] values;
	        private final String[] fonts;

	        /**
	         * The row text and the font path at the same index make up one row.
	         */
	        public MyArrayAdapter(Context context, String[] values, String[] fonts) {
	            super(context, R.layout.font_list_item, values);
	            this.context = context;
	            this.values = values;
	            this.fonts = fonts;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // A new row is inflated on every call and convertView is not reused.
	            View rowView = inflater.inflate(R.layout.font_list_item, parent, false);
	            TextView textView = (TextView) rowView.findViewById(R.id.item_text);
	            textView.setText(values[position]);
	            // A fresh typeface is loaded from assets each time a row is bound, using the path
	            // at the row's position.
	            Typeface font =  Typeface.createFromAsset(getResources().getAssets(), fonts[position]);
	            textView.setTypeface(font);

	            return rowView;
	        }
		
		
	}

	@Override
	public void onClick(View v) {
		
	}
}
