/*
 * Edits a palette of colours kept in the wallpaper_settings preferences under string_colors,
 * stored as a set of decimal integer strings. onCreate loads that set into colorList, or a set
 * holding only white if none is stored, and a GridView adapter shows one cell per colour plus a
 * trailing add cell. Tapping a colour either opens the colour picker at once or opens a dialog to
 * edit or delete it. colorPosition records the tapped cell so onActivityResult can write the
 * picked colour back to that index. Each picker result and the OK button save the list to
 * preferences.
 */
package com.landalin.effects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.landalin.advert.Advert;
import com.landalin.clocklib.ColorPickerActivity;
import com.landalin.clocklib.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ColorPaletteActivity extends Activity {
	Advert advert;

	GridView mGrid;
	ColorAdapter colorAdapter; 
	private SharedPreferences mPrefs = null;
	HashSet<String> strColors;
	ArrayList<Integer> colorList;
	int colorPosition;
	final Context context = this;



	private Button okButton;
	private ImageButton editButton;
	private ImageButton deleteButton;
	private ImageButton cancelButton;




	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		mPrefs = getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
		// A missing key yields null, which the block below replaces with a set holding only white.
		strColors = (HashSet<String>) mPrefs.getStringSet("string_colors", null);

		if (strColors == null) {
			strColors = new HashSet<String>();
			strColors.add (Integer.toString(Color.WHITE));
		}

		// List order follows the set's iteration order, so cell positions need not match the order
		// in which colours were added.
		colorList = getColorsInt(strColors);



		setContentView(R.layout.color_palette_activity);


		Intent intent = new Intent(this,com.landalin.clocklib.ColorPickerActivity.class);

		advert = new Advert(this, intent);
		advert.init(Advert.ADMOB);

		mGrid = (GridView)findViewById(R.id.myGrid);
		colorAdapter = new ColorAdapter(this);    

		mGrid.setAdapter(colorAdapter);
		mGrid.setOnItemClickListener(myGridOnItemClickListener);

		okButton = (Button)findViewById(R.id.okButton);
		okButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so the palette is saved before finish closes the
				// activity; deletions made in the dialog are saved only here or by a later picker
				// result.
				mPrefs.edit().putStringSet ("string_colors", getColorsString(colorList)).commit();

				finish();
			}
		});



	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Parses each string with Integer.parseInt, so white stored as "-1" becomes -1; a null set
	 * returns null, and a non-numeric entry throws NumberFormatException.
	 */
	public static final ArrayList<Integer> getColorsInt (HashSet<String> sColors){
		String[] sC;

		if (sColors == null)
			return null;
		else
		{
			sC = sColors.toArray(new String[sColors.size()]);
			ArrayList<Integer> intColors = new ArrayList<Integer>() ;
			for (int i = 0; i < sC.length; i++)
				intColors.add(Integer.parseInt(sC[i]));
			return intColors;
		}
	}
	
	/**
	 * Builds a new set of decimal strings; equal colours collapse, so [-1, -1] is saved as the
	 * single entry "-1".
	 */
	public static final Set<String> getColorsString (ArrayList<Integer> iColors){
		Set<String> sC = new HashSet<String>();
		for (int i = 0; i < iColors.size();i++)
			sC.add(Integer.toString(iColors.get(i)));
		return sC;
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 0) {
			if(resultCode == android.app.Activity.RESULT_OK){
				if (data!=null){
					// A missing extra gives -1, which is the int value of opaque white.
					int effectColor = data.getIntExtra("back_color", -1);
					colorList.set(colorPosition, effectColor);

					mPrefs.edit().putStringSet ("string_colors", getColorsString(colorList)).commit();

					colorAdapter.notifyDataSetChanged();
					Log.i("EffectSettingsActivity.java-effectColor= ",Integer.toString(effectColor));

				}

			}
		}

		// Request code 1 appends the picked colour instead of replacing one.
		if (requestCode == 1) {
			if(resultCode == android.app.Activity.RESULT_OK){
				if (data!=null){
					int effectColor = data.getIntExtra("back_color", -1);

					colorList.add(effectColor);

					mPrefs.edit().putStringSet ("string_colors", getColorsString(colorList)).commit();

					colorAdapter.notifyDataSetChanged();
					Log.i("ColorPaletteActivity - 1.java-colorList= ",colorList.toString());

				}

			}
		}

		// Request code 2 comes from the dialog's edit button and, like code 0, overwrites the
		// colour at colorPosition.
		if (requestCode == 2) {
			if(resultCode == android.app.Activity.RESULT_OK){
				if (data!=null){
					int effectColor = data.getIntExtra("back_color", -1);
					Log.i("colorPosition= ", Integer.toString(colorPosition));

					colorList.set(colorPosition, effectColor);

					mPrefs.edit().putStringSet ("string_colors", getColorsString(colorList)).commit();

					colorAdapter.notifyDataSetChanged();
					Log.i("ColorPaletteActivity - 2.java-colorList= ",colorList.toString());

				}

			}
		}

	}

	final OnItemClickListener myGridOnItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		}
	};

	public class ColorAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ColorAdapter(Context c) {
			mInflater = (LayoutInflater)c.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// last cell is the "add color" button
			return colorList.size()+1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item, null);
				holder.imageView = (ImageView)convertView.findViewById(R.id.img);

				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder)convertView.getTag();
			}

			holder.imageView.setId(position);

			// The cell at index colorList.size() is the add cell; with three colours, for example,
			// it is position 3.
			if (position == colorList.size()) {
				holder.imageView.setBackgroundColor(Color.BLACK);
				holder.imageView.setImageResource(R.drawable.plus_play);	
			}
			else
			{
				// Clears any plus icon left on a recycled view that now shows a colour.
				holder.imageView.setImageResource(0);
				holder.imageView.setBackgroundColor(colorList.get(position));
			}

			holder.imageView.setEnabled(true);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);   
			holder.imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageView iv = (ImageView)v;
					final int id1 = iv.getId();
					colorPosition = id1;

					if (id1 == colorList.size())
						advert.showInterstitial();
					else
					{
						// True only when the palette holds exactly one colour and that colour was
						// tapped; the picker then opens directly with request code 0, so no dialog
						// offers to delete the last colour.
						if ((id1 == colorList.size()-1) && (colorList.size() == 1))
						{
							Intent intent = new Intent (ColorPaletteActivity.this, com.landalin.clocklib.ColorPickerActivity.class);
							int effectColor = colorList.get(id1);
							intent.putExtra("effect_color", effectColor);
							startActivityForResult(intent, 0);
						}
						else {

							final Dialog dialog = new Dialog(context);
							dialog.setContentView(R.layout.color_dialog);
							ImageButton cancelButton = (ImageButton) dialog.findViewById(R.id.cancel_btn);
							// if button is clicked, close the custom dialog
							cancelButton.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});

							ImageButton editButton = (ImageButton) dialog.findViewById(R.id.edit_btn);
							editButton.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent (ColorPaletteActivity.this, com.landalin.clocklib.ColorPickerActivity.class);
									int effectColor = colorList.get(id1);
									intent.putExtra("effect_color", effectColor);
									startActivityForResult(intent, 2);
									dialog.dismiss();
								}
							});

							ImageButton deleteButton = (ImageButton) dialog.findViewById(R.id.delete_btn);
							deleteButton.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// id1 is an int, so remove drops the element at that index
									// rather than an element equal to that colour value.
									colorList.remove(id1);
									colorAdapter.notifyDataSetChanged();
									dialog.dismiss();
								}
							});


							dialog.show();
						}
					}
				}

			});
			return convertView;
		}
	}

	class ViewHolder {
		ImageView imageView;
		int id;
	}   


}
