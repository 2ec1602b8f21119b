/*
 * Abstract activity base with helpers that build Android views in code (linear layouts, text and
 * edit fields, separator bars, spacers, scroll views, audio and camera panels) and apply styling
 * taken from JSON element configs. setFormatToView is the main styling entry: it reads the style,
 * size, heading, color, colorbg, alignment, margin and padding keys and hands each one to a small
 * helper. A heading value is a comma list that can pull in the shared heading configs on
 * MainActivity or set sizes, styles and colours. Audio and image panels pass each click to a
 * LinkedToActivityInterface, and the image panel then starts the camera with request code 1. The
 * %key% helpers near the end fill text templates from a JSONObject.
 */
package com.syvanor.field.dynamiclayouts;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.core.base.InnosolsActivity;

import com.syvanor.field.MainActivity;
import com.syvanor.field.commonindynamic.CommonDynamicDatePicker;
import com.syvanor.field.commonindynamic.LinkedToActivityInterface;
import com.syvanor.field.commonindynamic.ViewMargin;
import com.syvanor.field.imageview.LoadImage;
import com.syvanor.prodfieldforce.R;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import linq.ArrayList;

import mob.app.field.BLL.CommonUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each factory passes this activity as the view's Context, so subclasses call these helpers on
 * themselves.
 */
public abstract class CommonInDynamicViews extends InnosolsActivity {

	/**
	 * Creating a LinearLayout view and set attributes to that view and return this created view
	 * @param orientation
	 * @param width
	 * @param height
	 * @param weightsum
	 * @return
	 */
	public LinearLayout getLinearLayout(int orientation, int width, int height, float weightsum) {
		// LayoutParams is the imported LinearLayout.LayoutParams, so the result is meant for a
		// LinearLayout parent; a weightsum of 2f with two children of weight 1 gives each half the
		// space.
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(orientation);
		ll.setLayoutParams(new LayoutParams(width, height));
		ll.setWeightSum(weightsum);
		return ll;
	}

	/**
	 * A null margin leaves all four margins at zero.
	 */
	public LinearLayout getLinearLayout(int orientation, int width, int height, float weightsum, ViewMargin margin) {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(orientation);
		LinearLayout.LayoutParams params = new LayoutParams(width, height);
		if (margin != null) {
			params.setMargins(margin.left, margin.top, margin.right, margin.bottom);
		}
		ll.setLayoutParams(params);
		ll.setWeightSum(weightsum);
		return ll;
	}
	
/**
 * Creating a LinearLayout view and set attributes to that view and return this created view
 * @param orientation
 * @param width
 * @param height
 * @param weight
 * @return
 */
	public LinearLayout getLinearLayoutWithWeight(int orientation, int width, int height, float weight) {
		// No weightSum is set here; the weight is used by the parent, e.g. width 0 with weight 1
		// takes a share of a horizontal parent's spare width.
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(orientation);
		ll.setLayoutParams(new LayoutParams(width, height, weight));
		return ll;
	}

	public View getTextViewSingle(String text) {
		TextView textview = new TextView(this);

		textview.setText(text);

		// Full parent width, so the text wraps across the row instead of sitting beside siblings.
		textview.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setDefaultFormat(textview);
		return textview;
	}

	/**
	 * Static, so one value is shared by every instance of every subclass; setPictureResult
	 * replaces it.
	 */
	private static PictureResult picture;

	public static void setPictureResult(PictureResult result) {
		picture = result;
	}


	private void setDefaultFormat(TextView textview) {
		// Both text factories call this after setting layout params, giving black, left-aligned
		// text unless styling changes it later.
		textview.setTextColor(Color.parseColor("#000000"));
		textview.setGravity(Gravity.LEFT);

	}
	
	
		public View getTextViewMultiple(String text) {
			TextView textview = new TextView(this);

			textview.setText(text);
			
			// Wrap-content width, so several of these can sit side by side in a horizontal row.
			textview.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			setDefaultFormat(textview);
			return textview;
		}
	
	public void setFormatToView(View textview, JSONObject eleconfig) {
		// setting style and color to element
		if (!eleconfig.isNull("style")) {
			try {
				String styleVal = eleconfig.getString("style");
				implementSingleStyle((TextView) textview, styleVal);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassCastException ce) {

			}

		}

		if (!eleconfig.isNull("size")) {
			try {
				// Float.valueOf in setSizeToView throws NumberFormatException for a non-numeric
				// value, and none of these catch blocks handle that exception.
				String colorval = eleconfig.getString("size");
				setSizeToView(colorval, (TextView) textview);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassCastException ce) {

			}
		}

		if (!eleconfig.isNull("heading")) {
			try {
				setHeading((TextView) textview, eleconfig);
			} catch (ClassCastException ce) {

			}
		}

		if (!eleconfig.isNull("color")) {
			try {
				String colorval = eleconfig.getString("color");
				// Hex values go to setTextColorToView; anything else is looked up as a colour
				// name, and an unknown name leaves the colour unchanged.
				if (isColorCode(colorval)) {
					setTextColorToView(colorval, (TextView) textview);
				}else{
					setColorMatchName(colorval, (TextView) textview);		
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassCastException ce) {

			}
		}
		
		
		// No ClassCastException catch here because the background helpers accept any View.
		if (!eleconfig.isNull("colorbg")) {
			try {
				String colorval = eleconfig.getString("colorbg");
				if (isColorCode(colorval)) {
					setTextBGColorToView(colorval, textview);
				}else{
					setBGColorMatchName(colorval, textview);	
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		
		
		if (!eleconfig.isNull("alignment")) {
			try {
				String alignmentval = eleconfig.getString("alignment");
				implementSingleAlign((TextView) textview, alignmentval);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassCastException ce) {

			}
		}
		
		if (!eleconfig.isNull("margin")) {
			try {
				String margin = eleconfig.getString("margin");
				// setMarginToView edits the view's existing LinearLayout params in place.
				setMarginToView(margin, textview);
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		
		
		if (!eleconfig.isNull("padding")) {
			try {
				String padding = eleconfig.getString("padding");
				setPaddingToView(padding,(TextView)textview);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ClassCastException ce) {

			}
		}

	}

	private void setPaddingToView(String padding, TextView textview) {
		if (textview==null) {
			return;
		}
		// The padding string is turned into four side values by ViewMargin, the same type used for
		// margins.
		ViewMargin margin=new ViewMargin(padding);
		textview.setPadding(margin.left,margin.top, margin.right, margin.bottom);
		
	}

	public void setMarginToView(String marginstr, View view) {
		if (view==null) {
			return;
		}
		// The view must already carry LinearLayout.LayoutParams; other params throw
		// ClassCastException and missing params cause a NullPointerException when setMargins is
		// called.
		ViewMargin margin=new ViewMargin(marginstr);
		LinearLayout.LayoutParams param= (LinearLayout.LayoutParams) view.getLayoutParams();
		param.setMargins(margin.left,margin.top, margin.right, margin.bottom);
	
	}

	private void implementSingleAlign(TextView view, String align) {

		if (view==null) {
			return;
		}
		
		// setGravity replaces the whole gravity value, and an unrecognised string leaves it
		// unchanged.
		if (align.equalsIgnoreCase("left")) {
			view.setGravity(Gravity.LEFT);
		} else if (align.equalsIgnoreCase("right")) {
			view.setGravity(Gravity.RIGHT);
		} else if (align.equalsIgnoreCase("top")) {
			view.setGravity(Gravity.TOP);
		} else if (align.equalsIgnoreCase("bottom")) {
			view.setGravity(Gravity.BOTTOM);
		} else if (align.equalsIgnoreCase("center_horizontal")) {
			view.setGravity(Gravity.CENTER_HORIZONTAL);
		} else if (align.equalsIgnoreCase("center_vertical")) {
			view.setGravity(Gravity.CENTER_VERTICAL);
		}

	}

	public void setBGColorMatchName(String colorval, View view) {
		if (view==null) {
			return;
		}

		// Eleven colours are known (twelve names, since grey and gray both match); an unknown name
		// keeps colorCode empty, so the background stays as it was.
		String colorCode="";
		
		if (colorval.equalsIgnoreCase("blue")) {
			colorCode= "#0000FF";
		}else if (colorval.equalsIgnoreCase("red")) {
			colorCode= "#FF0000";
		}else if (colorval.equalsIgnoreCase("green")) {
			colorCode= "#008000";
		}else if (colorval.equalsIgnoreCase("grey") || colorval.equalsIgnoreCase("gray")) {
			colorCode= "#808080";
		}else if (colorval.equalsIgnoreCase("purple")) {
			colorCode= "#800080";
		}else if (colorval.equalsIgnoreCase("silver")) {
			colorCode= "#C0C0C0";
		}else if (colorval.equalsIgnoreCase("orange")) {
			colorCode= "#FFA500";
		}else if (colorval.equalsIgnoreCase("brown")) {
			colorCode= "#A52A2A";
		}else if (colorval.equalsIgnoreCase("maroon")) {
			colorCode= "#800000";
		}else if (colorval.equalsIgnoreCase("olive")) {
			colorCode= "#808000";
		
		}else if (colorval.equalsIgnoreCase("black")) {
			colorCode= "#000000";
		
		}
		if (!colorCode.equalsIgnoreCase("")) {
			view.setBackgroundColor(Color.parseColor(colorCode));
		}
	}

	
	
private void setColorMatchName(String colorval, TextView textview) {
	if (textview==null) {
		return;
	}

		// Same name table as setBGColorMatchName, applied to the text colour instead.
		String colorCode="";
		
		if (colorval.equalsIgnoreCase("blue")) {
			colorCode= "#0000FF";
		}else if (colorval.equalsIgnoreCase("red")) {
			colorCode= "#FF0000";
		}else if (colorval.equalsIgnoreCase("green")) {
			colorCode= "#008000";
		}else if (colorval.equalsIgnoreCase("grey") || colorval.equalsIgnoreCase("gray")) {
			colorCode= "#808080";
		}else if (colorval.equalsIgnoreCase("purple")) {
			colorCode= "#800080";
		}else if (colorval.equalsIgnoreCase("silver")) {
			colorCode= "#C0C0C0";
		}else if (colorval.equalsIgnoreCase("orange")) {
			colorCode= "#FFA500";
		}else if (colorval.equalsIgnoreCase("brown")) {
			colorCode= "#A52A2A";
		}else if (colorval.equalsIgnoreCase("maroon")) {
			colorCode= "#800000";
		}else if (colorval.equalsIgnoreCase("olive")) {
			colorCode= "#808000";
		
		}else if (colorval.equalsIgnoreCase("black")) {
			colorCode= "#000000";
		
		}
		if (!colorCode.equalsIgnoreCase("")) {
			textview.setTextColor(Color.parseColor(colorCode));
		}
	
}
/**
 * checking weather code value is a color code or not.
 * 
 * @param val
 * @return
 */
	private boolean isColorCode(String val) {
		// Accepts 7 characters with a # or 6 hex digits without, for example "#FF0000" or "FF0000".
		if (val.contains("#") && (val.length() == 7)) {
			return true;
		} else if (val.length() == 6 && val.matches("[0-9A-Fa-f]{6}")) {

			// Bare six-digit form such as "FF0000"; the colour setters add the leading # before
			// parsing.
			return true;
		} else {
			return false;
		}

	}

	public void setHeading(TextView textview, String heading) {

		// Tokens are not trimmed, so "h1, bold" yields " bold", which matches nothing. Tokens
		// apply left to right, e.g. "h2,bold,L" applies the h2 config, then bold, then size 16,
		// each overriding the one before.
		String[] headings = heading.split(",");

		for (int i = 0; i < headings.length; i++) {
			if (headings[i].equalsIgnoreCase("h1")) {
				// The heading configs are static fields on MainActivity and must be filled before
				// this runs; setAllStyleConfig expects color, style and size keys in them.
				setAllStyleConfig(textview, MainActivity.jsonH1);
			}

			if (headings[i].equalsIgnoreCase("h2")) {
				setAllStyleConfig(textview, MainActivity.jsonH2);
			}

			if (headings[i].equalsIgnoreCase("h3")) {
				setAllStyleConfig(textview, MainActivity.jsonH3);
			}

			if (headings[i].equalsIgnoreCase("h4")) {
				setAllStyleConfig(textview, MainActivity.jsonH4);
			}

			if (headings[i].equalsIgnoreCase("bold") || headings[i].equalsIgnoreCase("italic")) {
				implementSingleStyle(textview, headings[i]);
			}

			// Size codes S, M, L, XL and XXL map to 12, 14, 16, 18 and 20 in steps of 2.
			if (headings[i].equalsIgnoreCase("S")) {
				setSizeToView("12", textview);
			}

			if (headings[i].equalsIgnoreCase("M")) {
				setSizeToView("14", textview);
			}

			if (headings[i].equalsIgnoreCase("L")) {
				setSizeToView("16", textview);
			}

			if (headings[i].equalsIgnoreCase("XL")) {
				setSizeToView("18", textview);
			}

			if (headings[i].equalsIgnoreCase("XXL")) {
				setSizeToView("20", textview);
			}

			// Any token containing # is taken as a text colour.
			if (headings[i].contains("#")) {

				setTextColorToView(headings[i], textview);

			}

		}
	}

	public void setHeading(TextView textview, JSONObject eleconfig) {
		if (textview==null) {
			return;
		}
		try {
			// A missing heading key prints the stack trace and leaves the view unchanged.
			String heading = eleconfig.getString("heading");

			setHeading(textview, heading);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void setLabelKey(TextView textview, String labelKey) {
		// A null or empty key leaves any existing tag on the view untouched.
		if (labelKey != null && !labelKey.equalsIgnoreCase("")) {
			textview.setTag(labelKey);
		}
	}

	public View getTextView(String text, String color,String size,String style, ViewMargin margin, int width, int height,int align,int bgColor) {
		TextView textview = new TextView(this);
		textview.setText(text);
		// color must be parseable by Color.parseColor, which throws IllegalArgumentException
		// otherwise.
		textview.setTextColor(Color.parseColor(color));
		// Zero means "not set" for both bgColor and align, so a background colour value of 0
		// cannot be requested here.
		if (bgColor!= 0) {
			textview.setBackgroundColor(bgColor);
		}
		
		if (align!= 0) {
			textview.setGravity(align);
		}
		
		// The size is parsed with Float.valueOf, e.g. "14" gives 14f.
		if (size!= null&&!size.equalsIgnoreCase("")) {
			textview.setTextSize(Float.valueOf(size));
		}
		
		// Only styles longer than one character are applied, so null, empty and single-character
		// values are skipped.
		if (style!= null&&style.length()>1) {
			
			setStyleToTextView(textview,style);
			
		}
		

		
		

		
		// Width and height can be pixel values or the MATCH_PARENT and WRAP_CONTENT constants.
		LayoutParams params = new LayoutParams(width, height);

		if (margin != null) {
			params.setMargins(margin.left, margin.top, margin.right, margin.bottom);
		}
		textview.setLayoutParams(params);

		return textview;
	}

	/**
	 * Set all styles to the TextView
	 * 
	 * @param textview
	 * @param eleconfig
	 */

	public void setAllStyleConfig(TextView textview, JSONObject eleconfig) {

		// Keys are read in order (color, style, size) and getString throws on the first missing
		// one, so a config without style still gets its colour but not its size.
		try {
			// setting text color

			String colorval = eleconfig.getString("color");
			// Only values containing # are applied here; colour names are ignored.
			if (colorval.contains("#")) {
				textview.setTextColor(Color.parseColor(colorval));
			}

			// setting text style
			String styleVal = eleconfig.getString("style");

			// Only values longer than three characters are applied, so "bold" and "italic" pass
			// and shorter strings are skipped.
			if (styleVal.length() > 3) {
				implementSingleStyle(textview, styleVal);

			}

			// setting text size
			String sizeval = eleconfig.getString("size");
			setSizeToView(sizeval, textview);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	public void setTextBGColorToView(String colorval, View view) {
		if (view==null) {
			return;
		}
		// Accepts "#RRGGBB" or six characters without #; any other length is silently ignored.
		if (colorval.contains("#") && (colorval.length() == 7)) {
			view.setBackgroundColor(Color.parseColor(colorval));
		} else if (colorval.length() == 6 && !colorval.contains("#")) {
			colorval = "#" + colorval;
			view.setBackgroundColor(Color.parseColor(colorval));
		}
	}
	
	public void setTextColorToView(String colorval, TextView textview) {
		if (textview==null) {
			return;
		}
		// setting textColor
		if (colorval.contains("#") && (colorval.length() == 7)) {
			textview.setTextColor(Color.parseColor(colorval));
		} else {
			colorval = "#" + colorval;
			textview.setTextColor(Color.parseColor(colorval));
		}
	}

	public void setSizeToView(String sizeval, TextView textview) {
		if (textview==null) {
			return;
		}
		// Empty strings are skipped; the value is in the default scaled-pixel unit of setTextSize.
		if (sizeval.length() > 0) {

			textview.setTextSize(Float.valueOf(sizeval));
		}
	}
	
	/**
	 * setting horizontal or vertical alignment to linear layout
	 * @param root
	 * @param align
	 */
	public void setAlignmentToLinearLayout(LinearLayout root,String align){
		
		// Each token calls setGravity, which replaces the previous value, so
		// "center_horizontal,center_vertical" ends with only center_vertical. Tokens are not
		// trimmed.
		if (align.contains(",")) {
			String[] alignments=align.split(",");
			
			for (int j = 0; j < alignments.length; j++) {
				implementSingleAlign(root,alignments[j]);
			}
		}else{
			implementSingleAlign(root,align);
		}
		
		
	}


	private void implementSingleAlign(LinearLayout root, String align) {
		// Unlike the TextView overload, there is no null check here, and unknown values leave the
		// gravity unchanged.
		if (align.equalsIgnoreCase("left")) {
			root.setGravity(Gravity.LEFT);
		} else if (align.equalsIgnoreCase("right")) {
			root.setGravity(Gravity.RIGHT);
		} else if (align.equalsIgnoreCase("top")) {
			root.setGravity(Gravity.TOP);
		} else if (align.equalsIgnoreCase("bottom")) {
			root.setGravity(Gravity.BOTTOM);
		} else if (align.equalsIgnoreCase("center_horizontal")) {
			root.setGravity(Gravity.CENTER_HORIZONTAL);
		} else if (align.equalsIgnoreCase("center_vertical")) {
			root.setGravity(Gravity.CENTER_VERTICAL);
		}
		
	}
	
	/**
	 * Setting font style of the textview from the given style string.
	 * 
	 */
	public void setStyleToTextView(TextView textview, String style) {
		// setTypeface replaces the style each time, so "bold,italic" ends up italic only.
		if (style.contains(",")) {
			String[] styles = style.split(",");

			for (int k = 0; k < styles.length; k++) {
				implementSingleStyle(textview, styles[k]);

			}

		} else {
			implementSingleStyle(textview, style);

		}

	}

	public void implementSingleStyle(TextView textview, String style) {
		if (textview==null) {
			return;
		}
		if (style.equalsIgnoreCase("bold")) {
			// A null typeface with a style asks for the default family in that style.
			textview.setTypeface(null, Typeface.BOLD);
		} else if (style.equalsIgnoreCase("italic")) {
			textview.setTypeface(null, Typeface.ITALIC);
		}
	}

	public View getBlankViewVertical(int height) {
		View view = new View(this);
		// A black full-width bar with the given height in pixels.
		view.setBackgroundColor(Color.parseColor("#000000"));
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		return view;
	}

	public View getBlankViewHorizontal(int width) {
		View view = new View(this);
		view.setBackgroundColor(Color.parseColor("#000000"));
		view.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		return view;
	}

	public View getBlackLineVertical(ViewMargin margin) {
		View view = new View(this);
		view.setBackgroundColor(Color.parseColor("#000000"));

		// A 2 px tall black line across the full width; the margin may be null.
		LayoutParams param= new LayoutParams(LayoutParams.MATCH_PARENT, 2);
		if (margin!=null) {
			param.setMargins(margin.left, margin.top, margin.right, margin.bottom);
		}
		view.setLayoutParams(param);
		return view;
	}

	public View getBlackLineHorizontal(ViewMargin margin) {
		View view = new View(this);
		view.setBackgroundColor(Color.parseColor("#000000"));
		// A 2 px wide black line of full height; the margin is used directly, so it must not be
		// null.
		LayoutParams param= new LayoutParams(2, LayoutParams.MATCH_PARENT);
		param.setMargins(margin.left, margin.top, margin.right, margin.bottom);

		view.setLayoutParams(param);
		
		return view;
	}

	public View getUpperLineVerticalView() {
		View view = new View(this);
		view.setBackgroundColor(Color.parseColor("#000000"));
		LayoutParams param= new LayoutParams(LayoutParams.MATCH_PARENT, 2);
		// 4 px above the line and 1 px below it.
		param.setMargins(0, 4, 0, 1);
		view.setLayoutParams(param);
		return view;
	}
	
	
	
	public View getLineForVertical(String color,int height, ViewMargin margin) {
		View view = new View(this);
		// A six-character colour without # gets one added; null or empty colours leave the view
		// with no background.
		if (color!= null&&!color.equalsIgnoreCase("")) {
			if (color.length()==6&&!color.contains("#")) {
				color="#"+color;
			}
			view.setBackgroundColor(Color.parseColor(color));
		}
		
		// A negative height is clamped to 0.
		if (height<0) {
			height=0;
		}
		
		// Layout params are set only when a margin is given; otherwise the requested height is not
		// applied to the view.
		if (margin != null) {
					LayoutParams param= new LayoutParams(LayoutParams.MATCH_PARENT, height);
			param.setMargins(margin.left, margin.top, margin.right,
					margin.bottom);
			view.setLayoutParams(param);
		}
		return view;
	}
	
	public View getLineForVertical(int height) {
		View view = new View(this);
		
		// A zero or negative height becomes 2; there is no background, so the view is an invisible
		// spacer.
		if (height<=0) {
			height=2;
		}
		LayoutParams param= new LayoutParams(LayoutParams.MATCH_PARENT, height);
		view.setLayoutParams(param);
		return view;
	}
	
	
	
	public View getBottomLineVerticalView() {
		View view = new View(this);
		view.setBackgroundColor(Color.parseColor("#000000"));
		LayoutParams param= new LayoutParams(LayoutParams.MATCH_PARENT, 2);
		// 4 px of space below the line and none above it.
		param.setMargins(0, 0, 0, 4);
		view.setLayoutParams(param);
		return view;
	}

	public View getBlankHorizontalView() {
		View view = new View(this);
		// An invisible spacer 10 px wide, used between items in a row.
		view.setLayoutParams(new LayoutParams(10, LayoutParams.MATCH_PARENT));
		return view;
	}

	public View getBlankVerticalView() {
		View view = new View(this);
		// An invisible spacer 5 px tall, used between items in a column.
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 5));
		return view;
	}

	/**
	 * Getting all keys from the JSONObject and stored to an ArrayList of
	 * String. fetch via keys from jsonObject and returning entire keys as an
	 * ArrayList
	 * 
	 * @param target_attr
	 * @return
	 */
	public ArrayList<String> jsonObjKeys(JSONObject target_attr) {

		// An empty object gives an empty list; a null object throws when keys() is called.
		ArrayList<String> keys = new ArrayList<String>();
		Iterator<String> it = target_attr.keys();
		while (it.hasNext()) {
			keys.add(it.next());
		}
		return keys;
	}
	
	/**
	 * return edit text with layout parameters , have hint value
	 * 
	 * @param hint
	 * @param type
	 * @param width
	 * @param height
	 * @return
	 */
	public View getEditTextView(String hint, String type, int width, int height) {

		EditText editText = new EditText(this);
		editText.setSingleLine(true);
		// A number field starts with "0" and shows no hint; every other type shows the hint, and
		// string concatenation turns a null hint into the text "null".
		if (isInputTypeNumber(type)) {
			editText.setText("0");
		} else {
			editText.setHint("" + hint);

		}
		// type must not be null, since isInputTypeNumber calls equalsIgnoreCase on it.
		editText.setInputType(getInputType(type));
		ViewGroup.LayoutParams editTextParams = new ViewGroup.LayoutParams(width, height);

		editText.setLayoutParams(editTextParams);
		return editText;
	}
	/**
	 * 
	 * @param hint
	 * @param type
	 * @param width
	 * @param height
	 * @param text
	 * @return
	 */
	public View getEditTextView(String hint, String type, int width, int height,
			String text) {

		EditText editText = new EditText(this);
		editText.setSingleLine(true);
		if (isInputTypeNumber(type)) {
			editText.setText("0");
		} else {
			editText.setHint("" + hint);

		}

		// This overwrites the "0" set for number fields; for other types the hint shows while the
		// text is empty.
		editText.setText(text);
		editText.setInputType(getInputType(type));
		ViewGroup.LayoutParams editTextParams = new ViewGroup.LayoutParams(width, height);

		editText.setLayoutParams(editTextParams);
		return editText;
	}

	/**
	 * check weather type is number or not
	 * 
	 * @param type
	 * @return
	 */
	private boolean isInputTypeNumber(String type) {

		// The match ignores case, so "Number" and "NUMBER" also count.
		if (type.equalsIgnoreCase("number")) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * get Inputtype of number
	 * 
	 * @param type
	 * @return
	 */

	private int getInputType(String type) {
		if (isInputTypeNumber(type)) {
			// Only two input classes are produced: number for "number", text for everything else.
			return InputType.TYPE_CLASS_NUMBER;
		} else {
			return InputType.TYPE_CLASS_TEXT;
		}
	}
	
	
	/**
	 * This method returns an date dynamic view.
	 */
	public View getDatePickerView() {

		// A new CommonDynamicDatePicker is built on each call, using this activity.
		return (new CommonDynamicDatePicker(this)).getDatePickerView() ;
	}
	

	/**
	 * This method returns an date dynamic view.
	 * @param dateString
	 */
	public View getDatePickerView(String dateString) {

		// Passes dateString to the picker, which presumably uses it as the starting value.
		return (new CommonDynamicDatePicker(this)).getDatePickerView(dateString) ;
	}
	
/**
 * This method return an audio view 
 * @param linkedToActivityInterface
 * @return
 */
public View getAudioView(final LinkedToActivityInterface linkedToActivityInterface) {
	
	final View audioView = CommonUtility.getView(this.getApplicationContext(),R.layout.audio_rec_layout);
	// One listener serves all three buttons; it passes the clicked view on, so the interface can
	// tell the buttons apart by id.
	AudioOnClickListener onClickListener = new AudioOnClickListener(linkedToActivityInterface);
	audioView.findViewById(R.id.start_rec).setOnClickListener(onClickListener);
	audioView.findViewById(R.id.stop_rec).setOnClickListener(onClickListener);
	audioView.findViewById(R.id.play_rec).setOnClickListener(onClickListener);
	
	// The panel spans the full width, and its height is computed by CommonUtility.getHeight from
	// this activity and 300.
	audioView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(this, 300)));
	return audioView;
}

/**
 *  return an image view
 * @return
 */
public View getImageView(final LinkedToActivityInterface linkedToActivityInterface) {
	View imageView =CommonUtility.getView(this.getApplicationContext(), R.layout.image_layout);
	imageView.findViewById(R.id.image_relative_ll).setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The interface is told about the click first, then the camera is launched.
			linkedToActivityInterface.actionOnAcivity(v);
			 CapturePhoto(v);
		}
	});
	imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(this,350)));
	return imageView;
}

public View getImageView(final LinkedToActivityInterface linkedToActivityInterface, String value) {
	final View imageView =CommonUtility.getView(this.getApplicationContext(), R.layout.image_layout);
	// The stored image is requested for show_image with the given value before the click handler
	// is attached.
	new LoadImage((ImageView) imageView.findViewById(R.id.show_image)).execute(value);

	imageView.findViewById(R.id.image_relative_ll).setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {			
			linkedToActivityInterface.actionOnAcivity(v);
			 CapturePhoto(v);
		}
	});
	
	imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommonUtility.getHeight(this,350)));
	return imageView;
}


/**
 * An inner class, so each instance keeps a reference to the enclosing activity as well as the
 * interface.
 */
class AudioOnClickListener implements OnClickListener {
	
	LinkedToActivityInterface linkedToActivityInterface;
	
	public  AudioOnClickListener(LinkedToActivityInterface linkedToActivityInterface) {
		this.linkedToActivityInterface = linkedToActivityInterface;
	}

	@Override
	public void onClick(View v) {
		linkedToActivityInterface.actionOnAcivity(v);
		
	}
}
public void CapturePhoto(View v) {
	
	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	// Nothing happens unless some installed app can handle ACTION_IMAGE_CAPTURE.
	if (intent.resolveActivity(getPackageManager())!=null) {
		File file = null;
		
		try {
			// If this throws, file stays null and the camera is not launched.
			file = createImageFile();
		} catch (IOException e) {
				
		}
		Uri imageUri = null;
		if (file!= null) {
		
			try {
				// createImageFile always returns the same path, so this second call refers to the
				// same file. FileProvider throws IllegalArgumentException if no provider with this
				// authority is declared.
				imageUri = FileProvider.getUriForFile(CommonInDynamicViews.this,"com.syvanor.prodfieldforce.fileprovider", createImageFile());
			} catch (IOException e) {
				Toast.makeText(this, "can't open camera", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// Request code 1; the result comes back through onActivityResult on the running
			// subclass.
			startActivityForResult(intent,1);
		}
	}
}

private File createImageFile() throws IOException {
	// The name is fixed, so each capture targets the same file path.
	String imageFileName = "IMG_"+ "123456";
	// A "temp" folder in public external storage, created with any missing parents if it does not
	// exist.
	File sdCard = Environment.getExternalStoragePublicDirectory("temp");
	if (!sdCard.exists()) {
		sdCard.mkdirs();
	}
	File imageFile = new File(sdCard,imageFileName+".jpg");
	// Any earlier capture at this path is deleted; the returned File is not created on disk here.
	if (imageFile.exists()) {
		imageFile.delete();
	}
	return imageFile;
}


public HorizontalScrollView getHorizontalScrollView() {
	HorizontalScrollView scrollView = new HorizontalScrollView(this);
	// Full width and content height, using LinearLayout params, so it belongs in a LinearLayout
	// parent.
	scrollView.setLayoutParams(new  LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	return scrollView;
	
}
/**
 * This is for fetching Value of textView from String
 * @param value
 * @param jsonObject
 * @return
 */
public String getValueString(String value, JSONObject jsonObject) {
	String str = value;
	// Example: "Qty: %qty%" with {"qty":"5"} gives "Qty: 5". Placeholders with no matching key
	// stay in the text.
	ArrayList<String> valuesList = fetchStringArrFromFormated(value);
	ArrayList<String> ListKeys = jsonObjKeys(jsonObject);
	try {
		for (String constKey : valuesList) {
			for (String objKey : ListKeys) {
				if (constKey.equalsIgnoreCase(objKey)) {
					// A JSONException from getString ends the loops, so later placeholders are
					// left unreplaced.
					str = replaceValue(str, jsonObject.getString(objKey), objKey);
				}
			}
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return str;
}

/**
 * replacing values in a string
 * @param str
 * @param dataString
 * @param key
 * @return
 */
public static String replaceValue(String str, String dataString, String key) {
	String startPattern = "%";
	String endPattern = "%";
	String string = startPattern + key + endPattern;
	// String.replace changes every occurrence, e.g. key "qty" turns both "%qty%" in "%qty%/%qty%"
	// into the value.
	return str.replace(string, dataString);
}

/**
 * Extract the tag from a string.
 * 
 * @param str
 *            The string containing a tag wrapped in % on both ends.
 * @return The tag as a string without the % on both ends.
 */

public static String fetchStringFromFormated(String str) {
	String startPattern = "%";
	String endPattern = "%";
	// Only the first tag is returned, e.g. "a %x% b %y%" gives "x". A string with fewer than two %
	// signs makes the end index -1 and throws StringIndexOutOfBoundsException.
	String key = str.substring(str.indexOf(startPattern) + 1, str.indexOf(endPattern, str.indexOf(startPattern) + 1));
	return key;
}

public static ArrayList<String> fetchStringArrFromFormated(String str) {
	ArrayList<String> strings = new ArrayList<String>();
	String startPattern = "%";
	String endPattern = "%";

	// An empty string or one with no % gives an empty list, and "%%" adds an empty key.
	int index = 0;
	int start = 0;
	int end = 0;
	String match = null;
	// Scans for pairs of % and collects the text between each pair. "Qty %qty% of %item%" gives
	// [qty, item]. Scanning resumes after the closing %, so text between pairs is never taken as a
	// key. An opening % without a later closing % ends the scan.
	while (index != -1) {
		index = str.indexOf(startPattern, index);
		if (index != -1) {
			start = index + 1;
			end = str.indexOf(endPattern, start);
			if (end == -1) {
				break;
			}

			match = str.substring(start, end);
			strings.add(match);
			index = end + 1;
		}
	}

	return strings;
}

public ImageView getImageView(ViewMargin margin,int width,int height) {
	ImageView imgView=new ImageView(this);
	LayoutParams params= new LayoutParams(width, height);
	// The margin is used directly, so it must not be null.
	params.setMargins(margin.left, margin.top, margin.right, margin.bottom);
	imgView.setLayoutParams(params);
	return imgView;
}

public View getBlankViewwhiteVertical(int height) {
	View view = new View(this);
	// A white full-width bar with the given height, the white version of getBlankViewVertical.
	view.setBackgroundColor(Color.parseColor("#ffffff"));
	view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
	return view;
}

}
