/*
 * Builds Android views for forms whose styling can arrive as JSON or as comma-separated strings.
 * Factory methods create layouts, labels, dividers, buttons, text inputs, pickers and media tiles,
 * mostly against the Activity given to the constructor. Formatting helpers turn keys such as
 * style, size, heading, colours, alignment, margin and padding into calls on those views, and
 * heading presets come from static JSON held on MainActivity. Media tiles first ask a
 * LinkedToActivityInterface whether to proceed, then start camera, gallery or video pickers with
 * startActivityForResult, so results return through that Activity under the request code chosen
 * here. Static helpers extract and fill %key% placeholders in text from JSON values.
 */
package com.syvanor.field.commonindynamic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.IFragment;

import com.commonutility.customviews.SubmitButton;
import com.commonutility.utility.adapter.PFRecyclerViewAdapter;
import com.commonutility.utility.adapter.RecyclerGenericAdapter;
import com.syvanor.field.LocationMapActivity;
import com.syvanor.field.MainActivity;
import com.syvanor.field.imageview.LoadImage;
import com.syvanor.field.multitabs.multitabscreen.MultiScreenFragment;
import com.syvanor.prodfieldforce.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import linq.ArrayList;

import mob.app.CameraActivity;
import mob.app.field.BLL.CommonUtility;
import mob.app.field.entitiymodels.GridItemFormModel;
import mob.app.field.services.WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor sets activity; the two- and three-argument forms also fill one of the two
 * fragment references and leave the other null.
 */
public class CommonInDynamicViews {
    /**
     * Context for every view created directly here, and the target of every startActivity and
     * startActivityForResult call, so the request codes used below arrive in this Activity's
     * result callback.
     */
    Activity activity;
    /**
     * Set only by the two-argument constructor; null otherwise.
     */
    IFragment iFragment;
    /**
     * Set only by the three-argument constructor; null otherwise.
     */
    Fragment fragment;

    public CommonInDynamicViews(Activity activity) {
        this.activity = activity;
    }

    public CommonInDynamicViews(Activity activity, IFragment iFragment) {
        this.activity = activity;
        this.iFragment = iFragment;
    }
    /**
     * Stores the activity and the given fragment and leaves iFragment null.
     */
    public CommonInDynamicViews(Activity activity, Fragment imagePickFragment, boolean b) {
        this.activity= activity;
        fragment = imagePickFragment;
    }
    /**
     * Inflates the multiple-image layout and wires its button. url is only ever compared with "1",
     * "2" and "3", and that comparison chooses which image source the button opens.
     */
    public View getMultipleImageView(LinkedToActivityInterface linkedToActivityInterface, String url) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.multipleimagelayout);
        view1.findViewById(R.id.btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged on every click before any branch runs.
                Log.e("click11", "Dataaaa");
                // actionOnAcivity is evaluated before the url test, so it runs once on every click.
                boolean allowed = linkedToActivityInterface.actionOnAcivity(view1);
                // Branch order decides the outcome. Mode "1" with permission opens the camera with
                // request code 2. Mode "2" opens a multi-select image chooser with request code
                // 100 whether or not allowed is true. Mode "3" with permission shows a
                // Camera/Gallery dialog. Any other mode with permission opens the camera, and
                // without permission nothing further happens.
                if (allowed && url.equalsIgnoreCase("1")) {
                    capturePhoto(view, 2);
                } else if (url.equalsIgnoreCase("2")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                } else if (allowed && url.equalsIgnoreCase("3")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Select:");
                    String[] imageSources = {"Camera", "Gallery"};
                    builder.setItems(imageSources, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // which is the index into imageSources, so 0 is Camera and 1 is
                            // Gallery; the dialog is dismissed after either choice.
                            if (which == 0) {
                                Intent intent = new Intent(activity, CameraActivity.class);
                                activity.startActivityForResult(intent, 2);

                            } else if (which == 1) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (allowed) {
                    capturePhoto(view, 2);

                }
            }
        });

        // The tile's height comes from CommonUtility.getHeight(activity, 350), and its width fills
        // the parent.
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 350)));

        return view1;
    }


    /**
     * Despite their names, the arguments are orientation, width, height and weightSum, in that
     * order. Every layout from this overload gets a 30 px bottom margin.
     */
    public LinearLayout getLinearLayout(int vertical, int match_parent,
                                        int match_parent1, float weight) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(vertical);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(match_parent, match_parent1);
        params.setMargins(0, 0, 0, 30);
        linearLayout.setLayoutParams(params);
        linearLayout.setWeightSum(weight);
        return linearLayout;
    }

    /**
     * Same as the four-argument getLinearLayout but with all margins zero, so the layout sits
     * flush against its neighbours.
     */
    public LinearLayout getLinearLayoutWithoutMargin(int vertical, int match_parent,
                                                     int match_parent1, float weight) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(vertical);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(match_parent, match_parent1);
        params.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(params);
        linearLayout.setWeightSum(weight);
        return linearLayout;
    }

    /**
     * Builds a horizontal strip of items. The adapter receives the click handler and the item
     * binder, and listdata supplies the entries, each rendered with the listdisplay_below_item
     * layout.
     */
    public View getHorizontalRecyclerView(RecyclerGenericAdapter.ItemInterface itemInterface,
                                          PFRecyclerViewAdapter.OnViewHolderClick onViewHolderClick,
                                          ArrayList listdata) {

        // Inflated through the static MainActivity.Current rather than through activity, so that
        // field must be set before this is called.
        View view = MainActivity.Current.inflateView(R.layout.horizontal_recyclerview_layout);
        RecyclerView recyclerView = view.findViewById(R.id.gallery_rv);

        RecyclerGenericAdapter adapter = new RecyclerGenericAdapter(activity, onViewHolderClick, itemInterface);
        adapter.setList(listdata);
        adapter.setLayout(R.layout.listdisplay_below_item);

        // reverseLayout is false, so items appear in list order from start to end.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * ViewMargin values are applied as raw pixels. A null ViewMargin leaves all margins at zero,
     * unlike the fixed 30 px bottom margin of the four-argument overload.
     */
    public LinearLayout getLinearLayout(int vertical, int match_parent, int match_parent1,
                                        float weight, ViewMargin marginBottom) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(vertical);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(match_parent, match_parent1);
        if (marginBottom != null)
            params.setMargins(marginBottom.left, marginBottom.top, marginBottom.right, marginBottom.bottom);
        linearLayout.setLayoutParams(params);
        linearLayout.setWeightSum(weight);
        return linearLayout;
    }

    /**
     * The float here is this layout's own weight inside a LinearLayout parent, not a weightSum,
     * and no margins are set. With a width or height of 0 it shares the parent's space by weight.
     */
    public LinearLayout getLinearLayoutWithWeight(int horizontal, int match_parent,
                                                  int match_parent1, float weight) {
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(horizontal);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(match_parent, match_parent1, weight);
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }

    /**
     * Full-width bold label. getTextViewMultiple is identical except that it wraps its content
     * width.
     */
    public View getTextViewSingle(String content) {
        TextView textView = new TextView(activity);
        textView.setText(content);
        textView.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textView.setLayoutParams(layoutParams);
        setDefaultFormat(textView);
        return textView;
    }

    /**
     * Shared by both simple text builders: black text with left gravity. Later calls such as
     * setFormatToView can override both.
     */
    private void setDefaultFormat(TextView textView) {
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.LEFT);
    }

    public View getTextViewMultiple(String content) {
        TextView textView = new TextView(activity);
        textView.setText(content);
        textView.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        setDefaultFormat(textView);
        return textView;
    }

    /* format
    style // single  italic,bold
    size
    heading
    color
    colorbg
    alignment
    margin
    padding
    * **/
    public void setFormatToView(View textView, JSONObject jsonObject) {
        // Each key is handled in its own try block, so a failure on one key does not stop the
        // rest. A ClassCastException is swallowed, which lets a non-TextView skip the text-only
        // keys while still taking colorbg and margin, the two that accept any View.
        if (!jsonObject.isNull("style")) {
            try {
                String style = jsonObject.getString("style");
                implementSingleStyle((TextView) textView, style);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException ce) {
            }
        }
        if (!jsonObject.isNull("size")) {
            try {
                setSizeToView(jsonObject.getString("size"), (TextView) textView);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException ce) {
            }
        }
        // Order gives precedence. heading runs after style and size, so a heading preset's style
        // and size replace them; color runs after heading, so an explicit color beats the preset's
        // colour. For {"size":"12","heading":"h1"} the final size is whatever MainActivity.jsonH1
        // holds.
        if (!jsonObject.isNull("heading")) {
            try {
                setHeading((TextView) textView, jsonObject);

            } catch (ClassCastException ce) {
            }
        }
        // A value that passes isColorCode is applied as hex; anything else is looked up as a
        // colour name. An unknown name leaves the colour unchanged.
        if (!jsonObject.isNull("color")) {
            try {
                String color = jsonObject.getString("color");
                if (isColorCode(color)) {
                    setTextColorToView(color, (TextView) textView);
                } else {
                    setColorMatchName(color, (TextView) textView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException ce) {
            }
        }
        // Background colour is set through View, so it also applies to views that are not
        // TextViews.
        if (!jsonObject.isNull("colorbg")) {
            try {
                String colorbg = jsonObject.getString("colorbg");
                if (isColorCode(colorbg)) {
                    setTextBGColorToView(colorbg, textView);
                } else {
                    setBGColorMatchName(colorbg, textView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Exactly one alignment keyword is expected. An unrecognised value leaves the gravity as
        // it was.
        if (!jsonObject.isNull("alignment")) {
            try {
                String colorbg = jsonObject.getString("alignment");
                implementSingleAlign((TextView) textView, colorbg);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException ce) {
            }
        }
        // The margin string is parsed by ViewMargin. The view must already hold
        // LinearLayout.LayoutParams.
        if (!jsonObject.isNull("margin")) {
            try {
                String colorbg = jsonObject.getString("margin");
                setMarginToView(colorbg, textView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Padding is applied only to TextViews; other views are skipped by the swallowed cast
        // exception.
        if (!jsonObject.isNull("padding")) {
            try {
                String padding = jsonObject.getString("padding");
                setPaddingToView(padding, (TextView) textView);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException ce) {
               }
        }

    }

    /**
     * The string is parsed by the ViewMargin constructor, and its four fields become the padding
     * in pixels. A null view is ignored.
     */
    private void setPaddingToView(String colorbg, TextView textView) {
        if (textView == null)
            return;
        ViewMargin padding = new ViewMargin(colorbg);
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    /**
     * Mutates the LayoutParams object the view already holds instead of assigning a new one. The
     * view must already have LinearLayout.LayoutParams, or the cast throws ClassCastException. The
     * new margins show on the next layout pass.
     */
    public void setMarginToView(String colorbg, View textView) {
        if (textView == null)
            return;
        ViewMargin viewMargin = new ViewMargin(colorbg);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(viewMargin.left, viewMargin.top, viewMargin.right, viewMargin.bottom);

    }

    /**
     * Matches the keyword case-insensitively. Each call replaces the whole gravity, so a TextView
     * can hold only one of these keywords at a time.
     */
    private void implementSingleAlign(TextView textView, String string) {
        if (textView == null)
            return;
        if (string.equalsIgnoreCase("left")) {
            textView.setGravity(Gravity.LEFT);
        } else if (string.equalsIgnoreCase("right")) {
            textView.setGravity(Gravity.RIGHT);
        } else if (string.equalsIgnoreCase("top")) {
            textView.setGravity(Gravity.TOP);
        } else if (string.equalsIgnoreCase("bottom")) {
            textView.setGravity(Gravity.BOTTOM);
        } else if (string.equalsIgnoreCase("center_horizontal")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (string.equalsIgnoreCase("center_vertical")) {
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Maps a fixed set of colour names, case-insensitively, to hex; "grey" and "gray" both give
     * #808080. An unknown name leaves s empty, and the background is not touched.
     */
    public void setBGColorMatchName(String colorbg, View textView) {
        if (textView == null)
            return;
        String s = "";
        if (colorbg.equalsIgnoreCase("blue")) {
            s = "#0000FF";
        } else if (colorbg.equalsIgnoreCase("red")) {
            s = "#FF0000";
        } else if (colorbg.equalsIgnoreCase("green")) {
            s = "#008000";
        } else if (colorbg.equalsIgnoreCase("grey") || colorbg.equalsIgnoreCase("gray")) {
            s = "#808080";
        } else if (colorbg.equalsIgnoreCase("purple")) {
            s = "#800080";
        } else if (colorbg.equalsIgnoreCase("silver")) {
            s = "#C0C0C0";
        } else if (colorbg.equalsIgnoreCase("orange")) {
            s = "#FFA500";
        } else if (colorbg.equalsIgnoreCase("brown")) {
            s = "#A52A2A";
        } else if (colorbg.equalsIgnoreCase("maroon")) {
            s = "#800000";
        } else if (colorbg.equalsIgnoreCase("olive")) {
            s = "#808000";
        } else if (colorbg.equalsIgnoreCase("black")) {
            s = "#000000";
        }
        if (!s.equalsIgnoreCase("")) {
            textView.setBackgroundColor(Color.parseColor(s));
        }

    }

    /**
     * Uses the same name table as setBGColorMatchName, but sets the text colour and accepts only a
     * TextView.
     */
    private void setColorMatchName(String color, TextView textView) {
        if (textView == null)
            return;
        String s = "";
        if (color.equalsIgnoreCase("blue")) {
            s = "#0000FF";
        } else if (color.equalsIgnoreCase("red")) {
            s = "#FF0000";
        } else if (color.equalsIgnoreCase("green")) {
            s = "#008000";
        } else if (color.equalsIgnoreCase("grey") || color.equalsIgnoreCase("gray")) {
            s = "#808080";
        } else if (color.equalsIgnoreCase("purple")) {
            s = "#800080";
        } else if (color.equalsIgnoreCase("silver")) {
            s = "#C0C0C0";
        } else if (color.equalsIgnoreCase("orange")) {
            s = "#FFA500";
        } else if (color.equalsIgnoreCase("brown")) {
            s = "#A52A2A";
        } else if (color.equalsIgnoreCase("maroon")) {
            s = "#800000";
        } else if (color.equalsIgnoreCase("olive")) {
            s = "#808000";
        } else if (color.equalsIgnoreCase("black")) {
            s = "#000000";
        }
        if (!s.equalsIgnoreCase("")) {
            textView.setTextColor(Color.parseColor(s));
        }
    }

    /**
     * Accepts "#RRGGBB" (7 characters with '#') or six hex digits without '#'. For
     * example, "FF0000" and "#FF0000" pass, while "red" (3 characters) does not.
     */
    private boolean isColorCode(String style) {
        if (style.contains("#") && style.length() == 7) {
            return true;
        } else if (style.length() == 6 && style.matches("[0-9a-fA-F]{6}")) {
            return true;
        }
        return false;
    }

    /**
     * Applies each comma-separated token in order, so later tokens win: "h1,XL" ends at size 18
     * whatever h1 set. Tokens are not trimmed, so "h1, bold" applies h1 but not bold, because "
     * bold" matches nothing.
     */
    public void setHeading(TextView textView, String style) {

        String values[] = style.split(",");
        for (int i = 0; i < values.length; i++) {
            // h1 to h4 apply the preset JSON objects held statically on MainActivity, which must
            // be non-null when a heading token is used.
            if (values[i].equalsIgnoreCase("h1")) {
                setAllStyleConfig(textView, MainActivity.jsonH1);

            }
            if (values[i].equalsIgnoreCase("h2")) {
                setAllStyleConfig(textView, MainActivity.jsonH2);

            }
            if (values[i].equalsIgnoreCase("h3")) {
                setAllStyleConfig(textView, MainActivity.jsonH3);

            }
            if (values[i].equalsIgnoreCase("h4")) {
                setAllStyleConfig(textView, MainActivity.jsonH4);

            }
            if (values[i].equalsIgnoreCase("bold") || values[i].equalsIgnoreCase("italic")) {
                implementSingleStyle(textView, values[i]);

            }
            // Size letters map to fixed values in scaled pixels: S 12, M 14, L 16, XL 18 and XXL
            // 20.
            if (values[i].equalsIgnoreCase("S")) {
                setSizeToView("12", textView);

            }
            if (values[i].equalsIgnoreCase("M")) {
                setSizeToView("14", textView);

            }
            if (values[i].equalsIgnoreCase("L")) {
                setSizeToView("16", textView);

            }
            if (values[i].equalsIgnoreCase("XL")) {
                setSizeToView("18", textView);

            }
            if (values[i].equalsIgnoreCase("XXL")) {
                setSizeToView("20", textView);

            }
            // Any token containing '#' is treated as a colour; for example "#F3F9F9" goes straight
            // to setTextColorToView.
            if (values[i].contains("#")) {//"color":"#F3F9F9"
                setTextColorToView(values[i], textView);

            }

        }
    }

    /**
     * Reads the heading string from the JSON. A missing key is caught and logged, and the view is
     * left unchanged.
     */
    public void setHeading(TextView textView, JSONObject jsonObject) {
        if (textView == null)
            return;
        try {
            setHeading(textView, jsonObject.getString("heading"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores labelKey as the view's tag. A null or empty key leaves any existing tag in place.
     */
    public void setLabelKey(TextView textView, String labelKey) {
        if (labelKey != null && !labelKey.equalsIgnoreCase("")) {
            textView.setTag(labelKey);
        }
    }

    public void setLabelKey(CheckBox textView, String labelKey) {
        if (labelKey != null && !labelKey.equalsIgnoreCase("")) {
            textView.setTag(labelKey);
        }
    }


    /**
     * Inflates the submit button layout and sizes it. left and top are used as width and height,
     * and padding.top and padding.bottom become the top and bottom margins after conversion
     * through CommonUtility.getHeight. padding must be non-null, and the inflated root must be a
     * SubmitButton for the cast to succeed.
     */
    public SubmitButton getSubmitButtonView(String title, String startColor, String endColor,
                                            String style, ViewMargin padding, int left, int top,
                                            int right, int bottom) {
        SubmitButton submitButton = (SubmitButton) MainActivity.Current.inflateView(R.layout.submit_button_layout);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(left, top);
        params.bottomMargin = CommonUtility.getHeight(activity, padding.bottom);
        params.topMargin = CommonUtility.getHeight(activity, padding.top);
        submitButton.setLayoutParams(params);


        return submitButton;
    }

    /**
     * Despite their names, left and top are width and height, right is a Gravity value and bottom
     * is a colour int used as the background. A zero right or bottom keeps the default; for
     * example right = Gravity.CENTER centres the text and bottom = Color.WHITE paints a white
     * background.
     */
    public View getTextView(String label,
                            String labelColor,
                            String labelSize,
                            String labelStyle,
                            ViewMargin viewMargin,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        TextView textView = new TextView(activity);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(label);
        // labelColor goes straight to Color.parseColor, so it must include '#' (for example
        // "#FF0000"); a bare six-digit hex string throws IllegalArgumentException.
        if (labelColor != null) {
            textView.setTextColor(Color.parseColor(labelColor));
        }
        if (bottom != 0) {
            textView.setBackgroundColor(bottom);
        }
        if (right != 0) {
            textView.setGravity(right);
        }
        // labelSize must parse as a float, so "14" gives 14 sp. Non-numeric text throws
        // NumberFormatException.
        if (labelSize != null && !labelSize.equalsIgnoreCase("")) {
            textView.setTextSize(Float.valueOf(labelSize));
        }
        // A style must be longer than one character to be applied. Accepted values are bold,
        // italic or a comma list of the two.
        if (labelStyle != null && labelStyle.length() > 1) {
            setStyleToTextView(textView, labelStyle);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(left, top);
        if (viewMargin != null) {
            // Each margin side goes through CommonUtility.getHeight, unlike the raw pixel margins
            // used by getLinearLayout.
            layoutParams.setMargins(CommonUtility.getHeight(activity, viewMargin.left), CommonUtility.getHeight(activity, viewMargin.top), CommonUtility.getHeight(activity, viewMargin.right), CommonUtility.getHeight(activity, viewMargin.bottom));
        }
        textView.setLayoutParams(layoutParams);


        return textView;
    }

    /**
     * HTML variant of getTextView. label is rendered with Html.fromHtml, and LinkMovementMethod
     * makes its links tappable. No text colour, background or bold typeface is set here.
     */
    public View getTextViewwithLink(String label, String labelColor, String labelSize,
                                    String labelStyle, ViewMargin viewMargin, int left,
                                    int top, int right, int bottom) {
        TextView textView = new TextView(activity);
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(label));

        if (right != 0) {
            textView.setGravity(right);
        }
        if (labelSize != null && !labelSize.equalsIgnoreCase("")) {
            textView.setTextSize(Float.valueOf(labelSize));
        }
        if (labelStyle != null && labelStyle.length() > 1) {
            setStyleToTextView(textView, labelStyle);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(left, top);
        if (viewMargin != null) {
            layoutParams.setMargins(CommonUtility.getHeight(activity, viewMargin.left), CommonUtility.getHeight(activity, viewMargin.top), CommonUtility.getHeight(activity, viewMargin.right), CommonUtility.getHeight(activity, viewMargin.bottom));
        }
        textView.setLayoutParams(layoutParams);


        return textView;
    }

    /**
     * Applies a heading preset. The color, style and size keys must all be present, because
     * getString throws on a missing key and the catch then skips every later step; a preset
     * without color sets neither style nor size. Colour is applied only if it contains '#', and
     * style only if it is longer than three characters, which bold (4) and italic (6) both are.
     */
    public void setAllStyleConfig(TextView textView, JSONObject jsonH1) {
        try {
            String color = jsonH1.getString("color");
            if (color.contains("#")) {
                textView.setTextColor(Color.parseColor(color));
            }
            String style = jsonH1.getString("style");
            if (style.length() > 3) {
                implementSingleStyle(textView, style);
            }
            String size = jsonH1.getString("size");
            setSizeToView(size, textView);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts "#RRGGBB", or six characters without '#', which get '#' prefixed. Any other length
     * is ignored.
     */
    public void setTextBGColorToView(String bgcolor, View textColor) {
        if (textColor == null)
            return;
        if (bgcolor.contains("#") && bgcolor.length() == 7) {
            textColor.setBackgroundColor(Color.parseColor(bgcolor));
        } else if (bgcolor.length() == 6 && !bgcolor.contains("#")) {
            textColor.setBackgroundColor(Color.parseColor("#" + bgcolor));
        }
    }

    /**
     * Unlike the background version, any value that is not seven characters with '#' gets '#'
     * prepended, so "FF0000" becomes "#FF0000". Other shapes reach Color.parseColor and can throw
     * IllegalArgumentException.
     */
    public void setTextColorToView(String style, TextView textView) {
        if (textView == null)
            return;
        if (style.contains("#") && style.length() == 7) {
            textView.setTextColor(Color.parseColor(style));
        } else {
            textView.setTextColor(Color.parseColor("#" + style));
        }
    }

    /**
     * An empty string changes nothing. Any other value must parse as a float and is applied in
     * scaled pixels.
     */
    public void setSizeToView(String size, TextView textView) {
        if (textView == null)
            return;
        if (size.length() > 0) {
            textView.setTextSize(Float.valueOf(size));
        }
    }

    /**
     * Each comma token is applied in turn, and each one replaces the previous gravity, so
     * "right,bottom" ends with bottom gravity alone rather than bottom-right. Tokens are not
     * trimmed.
     */
    public void setAlignmentToLinearLayout(LinearLayout layout, String s) {
        // single alignment or comma-separated list
        if (s.contains(",")) {
            String[] styles = s.split(",");
            for (int i = 0; i < styles.length; i++) {
                implementSingleAlign(layout, styles[i]);
            }
        } else {
            implementSingleAlign(layout, s);
        }
    }

    /**
     * LinearLayout form of the TextView alignment helper. It has no null check, so layout must be
     * non-null.
     */
    private void implementSingleAlign(LinearLayout layout, String s) {
        if (s.equalsIgnoreCase("left")) {
            layout.setGravity(Gravity.LEFT);
        } else if (s.equalsIgnoreCase("right")) {
            layout.setGravity(Gravity.RIGHT);
        } else if (s.equalsIgnoreCase("top")) {
            layout.setGravity(Gravity.TOP);
        } else if (s.equalsIgnoreCase("bottom")) {
            layout.setGravity(Gravity.BOTTOM);
        } else if (s.equalsIgnoreCase("center_horizontal")) {
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (s.equalsIgnoreCase("center_vertical")) {
            layout.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Splits on commas, but each implementSingleStyle call replaces the whole typeface, so
     * "italic,bold" ends up bold only, not bold-italic.
     */
    public void setStyleToTextView(TextView textView, String s) {
//italic,bold
        if (s.contains(",")) {
            String[] styles = s.split(",");
            for (int i = 0; i < styles.length; i++) {
                implementSingleStyle(textView, styles[i]);
            }
        } else {//bold
            implementSingleStyle(textView, s);
        }

    }

    /**
     * Unrecognised strings, including those with surrounding spaces, leave the typeface unchanged.
     */
    public void implementSingleStyle(TextView textView, String s) {
        if (textView == null)
            return;
        if (s.equalsIgnoreCase("bold")) {
            textView.setTypeface(null, Typeface.BOLD);
        } else if (s.equalsIgnoreCase("italic")) {
            textView.setTypeface(null, Typeface.ITALIC);
        }
    }

    /**
     * Black full-width bar whose height is in pixels. getBlankViewHorizontal is the full-height
     * counterpart with a fixed width.
     */
    public View getBlankViewVertical(int height) {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public View getBlankViewHorizontal(int width) {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Two-pixel black divider across the width. Margins are raw pixels, and a null ViewMargin
     * means no margins.
     */
    public View getBlackLineVertical(ViewMargin viewMargin) {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        if (viewMargin != null) {
            layoutParams.setMargins(viewMargin.left, viewMargin.top, viewMargin.right, viewMargin.bottom);
        }

        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Two-pixel-wide black divider running the full height. Unlike the vertical divider, it
     * requires a non-null ViewMargin.
     */
    public View getBlackLineHorizontal(ViewMargin viewMargin) {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(viewMargin.left, viewMargin.top, viewMargin.right, viewMargin.bottom);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Inflates a location row: a left-aligned label, an image fetched from path by LoadImage, and
     * a GPS button that opens the map only for usable coordinates. weight_sum is used as this
     * row's layout weight with zero width, so the row is sized by weight inside a horizontal
     * LinearLayout.
     */
    public View getLocationView(String label, String path, int weight_sum, String location_lat, String location_long) {
        View view = CommonUtility.getView(activity.getApplicationContext(), R.layout.location_layout);
        TextView textView;
        textView = view.findViewById(R.id.title_location);
        textView.setText(label);
        textView.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, weight_sum);
        // Margins are raw pixels: 5 at the sides and 30 above and below.
        layoutParams.setMargins(5, 30, 5, 30);

        LoadImage loadImage = new LoadImage((ImageView) view.findViewById(R.id.user_att_pic));
        loadImage.execute(path);

        view.findViewById(R.id.gps_location).setOnClickListener(new OnLocationClickListener(location_lat, location_long));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Returns "" rather than null when json is null, the key is missing or the value is JSON null.
     * org.json's getString returns a number value as its text form.
     */
    public String getValueFromKey(String key, JSONObject json) {
        try {
            if (json != null && !json.isNull(key)) {
                return json.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Inflates a signature pad with clear and save buttons. Clear wipes the pad and reports a null
     * bitmap; save reports the current bitmap. Both pass the inflated container view, so the
     * listener can tell which pad fired. With a null listener the buttons affect only the pad.
     */
    public View getSignaturePad(final OnSignatureSaved onSignatureSaved) {
        final View view = CommonUtility.getView(activity.getApplicationContext(), R.layout.signaturepad_layout);
        final SignaturePad signaturePad = view.findViewById(R.id.signature_pad);
        // Every callback on this listener is empty, so signing itself triggers nothing; only the
        // two buttons report.
        signaturePad.setOnSignedListener(new SignaturePadSignedListener());
        view.findViewById(R.id.clear_pad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                signaturePad.clear();
                if (onSignatureSaved != null)
                    onSignatureSaved.onImageSaved(null,view);

            }
        });
        view.findViewById(R.id.save_signature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Bitmap bitmapSaved = signaturePad.getSignatureBitmap();
                if (onSignatureSaved != null)
                    onSignatureSaved.onImageSaved(bitmapSaved,view);

            }
        });
        return view;
    }

    /**
     * A zero width plus weight_sum as layout weight splits a horizontal row by weight. Margins and
     * padding are raw pixels.
     */
    public View getButtonView(String text, int weight_sum) {
        Button button = new Button(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, weight_sum);
        layoutParams.setMargins(5, 10, 5, 20);

        button.setPadding(0, 10, 0, 10);
        button.setLayoutParams(layoutParams);
        return button;
    }

    /**
     * Same sizing as getButtonView, but built from the submit_button_view layout. Concatenating ""
     * turns a null title into the text "null".
     */
    public View getMaterialButtonView(String title, int weight_sum) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.submit_button_view);
        TextView textView = view1.findViewById(R.id.submit_button);
        textView.setText("" + title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, weight_sum);
        layoutParams.setMargins(5, 10, 5, 20);

        view1.setPadding(0, 10, 0, 10);
        view1.setLayoutParams(layoutParams);
        return view1;
    }

    /**
     * Leaves the inflated view without explicit layout params, so the parent supplies them.
     */
    public View getSubmitButton(String title) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.submit_button_view);
        TextView textView = view1.findViewById(R.id.submit_button);
        textView.setText("" + title);
        return view1;
    }

    /**
     * Fills the parent in both directions, with 30 px margins above and below.
     */
    public View getButtonViewNew(String text) {
        Button button = new Button(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(5, 30, 5, 30);

        button.setPadding(0, 10, 0, 10);
        button.setLayoutParams(layoutParams);
        return button;
    }

    /**
     * Two-pixel black rule with 4 px above and 1 px below. getBottomLineVerticalView places 4 px
     * below instead.
     */
    public View getUpperLineVerticalView() {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        layoutParams.setMargins(0, 4, 0, 1);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * A six-character colour without '#' gets '#' prepended; any other form is passed to
     * Color.parseColor as given. Negative heights are clamped to 0. Layout params are set only
     * when viewMargin is non-null, so with a null margin the height argument has no effect.
     */
    public View getLineForVertical(String color, int height, ViewMargin viewMargin) {
        View view = new View(activity);
        if (color != null && !color.equalsIgnoreCase("")) {
            if (color.length() == 6 && !color.contains("#")) {
                color = "#" + color;

            }
            view.setBackgroundColor(Color.parseColor(color));
        }
        if (height < 0) {
            height = 0;
        }
        if (viewMargin != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.setMargins(viewMargin.left, viewMargin.top, viewMargin.right, viewMargin.bottom);
            view.setLayoutParams(params);
        }

        return view;
    }

    /**
     * Transparent spacer; a zero or negative height becomes 2 px.
     */
    public View getLineForVertical(int height) {
        View view = new View(activity);
        if (height <= 0) {
            height = 2;
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public View getBottomLineVerticalView() {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        layoutParams.setMargins(0, 0, 0, 4);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Transparent 10 px gap within a row. getBlankVerticalView is a 5 px gap within a column.
     */
    public View getBlankHorizontalView() {
        View view = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public View getBlankVerticalView() {
        View view = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Collects the keys in the order the JSONObject iterator yields them. jsonDetail must be
     * non-null.
     */
    public ArrayList<String> jsonObjKeys(JSONObject jsonDetail) {
        ArrayList<String> objectKeys = new ArrayList<>();
        Iterator<String> keys = jsonDetail.keys();
        while (keys.hasNext()) {
            objectKeys.add(keys.next());
        }
        return objectKeys;
    }

    /**
     * type is compared case-insensitively with "number", so it must be non-null. A number field
     * starts with the text "0" and no hint; any other type shows the hint. Concatenating "" turns
     * a null hint into "null".
     */
    public View getEditTextView(String hint, String type, int width, int height) {
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);

        if (isInputTypeNumber(type)) {
            editText.setText("0");
        } else {
            editText.setHint("" + hint);
        }
        editText.setInputType(getInputType(type));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
                height);
        editText.setLayoutParams(layoutParams);
        return editText;
    }

    /**
     * Works like the four-argument version, then value overwrites the text, so a number field's
     * initial "0" is replaced. For example, value "" leaves a number field empty.
     */
    public View getEditTextView(String hint, String type, int width, int height, String value) {
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);

        if (isInputTypeNumber(type)) {
            editText.setText("0");
        } else {
            editText.setHint("" + hint);
        }
        editText.setText(value);
        editText.setInputType(getInputType(type));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
                height);
        editText.setLayoutParams(layoutParams);
        return editText;
    }

    private boolean isInputTypeNumber(String type) {
        if (type.equalsIgnoreCase("number")) {
            return true;
        }
        return false;
    }

    /**
     * Only "number" selects the numeric input class; every other type gets plain text input.
     */
    private int getInputType(String type) {
        if (isInputTypeNumber(type)) {
            return InputType.TYPE_CLASS_NUMBER;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Returns whatever view the picker helper builds around the activity.
     */
    public View getTimePickerView() {
        return new TimePickerFragment(activity).getTimePickerView();
    }

    public View getDatePickerView(GridItemFormModel gridItemFormModel) {
        DatePickerFragment mDatePickerFragment = new DatePickerFragment(activity, gridItemFormModel);
        return mDatePickerFragment.getDatePickerView();
    }

    public View getDatePickerView(String hintText) {
        CommonDynamicDatePicker mDatePickerFragment = new CommonDynamicDatePicker(activity);
        return mDatePickerFragment.getDatePickerView(hintText);
    }

    /**
     * One AudioOnClickListener serves start, stop and play. It only forwards the clicked button,
     * so telling the three apart is left to the LinkedToActivityInterface implementation.
     */
    public View getAudioView(final LinkedToActivityInterface linkedToActivityInterface) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.audio_rec_layout);
        AudioOnClickListener audioOnClickListener = new AudioOnClickListener(linkedToActivityInterface);

        view1.findViewById(R.id.start_rec).setOnClickListener(audioOnClickListener);
        view1.findViewById(R.id.stop_rec).setOnClickListener(audioOnClickListener);
        view1.findViewById(R.id.play_rec).setOnClickListener(audioOnClickListener);
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 300)));

        return view1;
    }

    /**
     * When the interface allows the click, the tile hides its upload marker, clears the preview's
     * background and opens a video chooser with request code 3.
     */
    public View getVideoView(final LinkedToActivityInterface linkedToActivityInterface) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.video_layout);

        view1.findViewById(R.id.image_relative_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // view is image_relative_ll itself, and findViewById searches only that view and
                // its descendants, so video_uploaded and show_image are reset only if they sit
                // inside it.
                if (linkedToActivityInterface.actionOnAcivity(view)) {
                    View img_uploaded = view.findViewById(R.id.video_uploaded);
                    if (img_uploaded != null) {
                        img_uploaded.setVisibility(View.GONE);

                    }
                    View view2 = view.findViewById(R.id.show_image);
                    if (view2 != null) {
                        ((ImageView) view2).setBackgroundDrawable(null);

                    }
                    captureVideo(view, 3);

                }
            }
        });
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 350)));

        return view1;
    }

    private void captureVideo(View view, int requestCode) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Video"), requestCode);
    }

    /**
     * Same tile as the one-argument getImageView, except that a non-null callbacks object replaces
     * the camera launch, so the caller decides what an allowed click does.
     */
    public View getImageView(final LinkedToActivityInterface linkedToActivityInterface,
                             final MultiScreenFragment.CommonDynamicImageCallbacks commonDynamicImageCallbacks) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.image_layout);

        view1.findViewById(R.id.image_relative_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkedToActivityInterface.actionOnAcivity(view)) {
                    View img_uploaded = view.findViewById(R.id.img_uploaded);
                    if (img_uploaded != null) {
                        img_uploaded.setVisibility(View.GONE);

                    }
                    View view2 = view.findViewById(R.id.show_image);
                    if (view2 != null) {
                        ((ImageView) view2).setBackgroundDrawable(null);

                    }
                    if (commonDynamicImageCallbacks != null) {
                        commonDynamicImageCallbacks.doOnClick();
                    } else {
                        Log.e("click22", "Dataaaa");
                        capturePhoto(view, 1);
                    }
                }
            }
        });
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 350)));

        return view1;
    }

    /**
     * After actionOnAcivity returns true, the click clears the previous preview and opens
     * CameraActivity with request code 1.
     */
    public View getImageView(final LinkedToActivityInterface linkedToActivityInterface) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.image_layout);

        view1.findViewById(R.id.image_relative_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("click33", "Dataaaa  " + linkedToActivityInterface);
                if (linkedToActivityInterface.actionOnAcivity(view)) {
                    View img_uploaded = view.findViewById(R.id.img_uploaded);
                    if (img_uploaded != null) {
                        img_uploaded.setVisibility(View.GONE);

                    }
                    View view2 = view.findViewById(R.id.show_image);
                    if (view2 != null) {
                        ((ImageView) view2).setBackgroundDrawable(null);

                    }
                    capturePhoto(view, 1);

                }
            }
        });
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 350)));

        return view1;
    }

    /**
     * imgUrl is handed to LoadImage for the preview. Unless it equals "store_image", a click
     * handler is wired in which imgUrl also acts as a mode: "3" offers Camera/Gallery, "2" opens a
     * single-image gallery chooser, and anything else opens the camera.
     */
    public View getImageView(final LinkedToActivityInterface linkedToActivityInterface, final String imgUrl) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.image_layout);
        LoadImage loadImage = new LoadImage((ImageView) view1.findViewById(R.id.show_image));
        loadImage.execute(imgUrl);
        if (!imgUrl.equalsIgnoreCase("store_image")) {
            view1.findViewById(R.id.image_relative_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback's return value is not checked here, so a picker opens whether
                    // or not it returns true.
                    linkedToActivityInterface.actionOnAcivity(view);
                    Log.e("click44", "Dataaaa");
                    // This project-code test runs first, so when it matches, the mode string is
                    // never consulted and the camera opens with request code 1.
                    if (WebService.getProjectCode().equalsIgnoreCase("samsung")) {
                        Intent intent = new Intent(activity, CameraActivity.class);
                        activity.startActivityForResult(intent, 1);
                    } else if (imgUrl.equalsIgnoreCase("3")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Select:");
                        String[] imageSources = {"Camera", "Gallery"};
                        builder.setItems(imageSources, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (which == 0) {
                                    Intent intent = new Intent(activity, CameraActivity.class);
                                    activity.startActivityForResult(intent, 1);

                                } else if (which == 1) {
                                    // Unlike the gallery intent in getMultipleImageView, this one
                                    // omits EXTRA_ALLOW_MULTIPLE.
                                    Intent intent = new Intent();
                                    intent.setType("image/*");
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                                }
                                dialog.dismiss();
                            }
                        });


                        builder.show();
                    } else if (imgUrl.equalsIgnoreCase("2")) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);

                    } else {
                        Intent intent = new Intent(activity, CameraActivity.class);
                        activity.startActivityForResult(intent, 1);
                    }
                }
            });

        }

        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtility.getHeight(activity, 350)));

        return view1;
    }

    /**
     * Starts CameraActivity for a result. requestCode (1 from the single-image tiles, 2 from the
     * multi-image tile) tells the activity's result callback which tile asked.
     */
    public void capturePhoto(View view, int requestCode) {
        Log.e("click3", "Dataaaa");
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Resolves a fixed file name in the app's private files directory, creating the directory if
     * needed and deleting any existing file of that name. Each call therefore returns a path with
     * no file at it yet.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "123456";
        String imageFileName = "IMG_" + timeStamp;
        File storageDir = activity.getFilesDir();

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(storageDir, imageFileName + ".png");
        if (image.exists()) {
            image.delete();
        }
        return image;
    }

    /**
     * Uses LinearLayout.LayoutParams, so it is meant for a LinearLayout parent. Width fills the
     * parent and height wraps the content.
     */
    public HorizontalScrollView getHorizontalScrollView() {
        HorizontalScrollView view = new HorizontalScrollView(activity);
        view.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }

    /**
     * Fills %key% placeholders in content from kvpair; for example "Total: %qty% items" with
     * {"qty":3} gives "Total: 3 items". Keys are matched case-insensitively, but the replacement
     * searches for the JSON key's own spelling, so "%Qty%" with JSON key "qty" is matched yet not
     * replaced. A JSONException stops further replacements and keeps those already made.
     */
    public String getValueString(String content, JSONObject kvpair) {
        ArrayList<String> stringKeys = CommonInDynamicViews.fetchStringArrFromFormated(content);
        ArrayList<String> objectKeys = jsonObjKeys(kvpair);
        try {
            for (String key : stringKeys) {
                for (String objectKey : objectKeys) {
                    if (key.equalsIgnoreCase(objectKey)) {
                        content = CommonInDynamicViews.replaceValue(content, kvpair.getString(objectKey), objectKey);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * String.replace substitutes every occurrence of %key%, not only the first.
     */
    public static String replaceValue(String content, String replacingValue, String key) {
        return content.replace("%" + key + "%", replacingValue);
    }

    /**
     * Returns the text between the first two '%' signs, so "a%id%b" gives "id". With fewer than
     * two '%' the second indexOf returns -1, and substring throws StringIndexOutOfBoundsException.
     */
    public static String fetchStringFromFormated(String getKey) {
        int eleStart = getKey.indexOf("%") + 1;
        int eleLast = getKey.indexOf("%", eleStart);
        return getKey.substring(eleStart, eleLast);
    }

    /**
     * Pairs '%' signs from left to right and resumes the search after each closing '%': "a %x% b
     * %y%" yields ["x","y"]. Because each pair is consumed, "%x%y%" yields only ["x"], and "%%"
     * yields one empty key. A string with no '%' gives an empty list.
     */
    public static ArrayList<String> fetchStringArrFromFormated(String getKey) {
        int eleStart = 0;
        ArrayList<String> keyList = new ArrayList<>();
        while (eleStart != -1) {
            eleStart = getKey.indexOf("%", eleStart);
            if (eleStart != -1) {
                eleStart = eleStart + 1;
                int eleLast = getKey.indexOf("%", eleStart);
                // an unmatched "%" does not start a key
                if (eleLast == -1) {
                    break;
                }
                keyList.add(getKey.substring(eleStart, eleLast));
                eleStart = eleLast + 1;
            }
        }
        return keyList;
    }

    /**
     * left and top are width and height. viewMargin must be non-null, and its values are raw pixel
     * margins.
     */
    public ImageView getImageView(ViewMargin viewMargin, int left, int top) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(left, top);
        layoutParams.setMargins(viewMargin.left, viewMargin.top, viewMargin.right, viewMargin.bottom);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Same sizing as the ImageView builder, applied to the inflated multiple_imageview_item
     * layout; viewMargin must be non-null.
     */
    public View getMutliImageView(ViewMargin viewMargin, int left, int top) {
        View view1 = CommonUtility.getView(activity.getApplicationContext(), R.layout.multiple_imageview_item);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(left, top);
        layoutParams.setMargins(viewMargin.left, viewMargin.top, viewMargin.right, viewMargin.bottom);
        view1.setLayoutParams(layoutParams);
        return view1;
    }

    /**
     * White counterpart of getBlankViewVertical, with full width and the given pixel height.
     */
    public View getBlankViewwhiteVertical(int height) {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Receives the signature bitmap, or null after the pad was cleared, together with the pad's
     * container view.
     */
    public interface OnSignatureSaved {
        void onImageSaved(Bitmap bitmapSaved,View v);
    }

    /**
     * Keeps the coordinate strings exactly as given, without parsing them.
     */
    class OnLocationClickListener implements View.OnClickListener {
        String location_lat;
        String location_long;

        public OnLocationClickListener(String location_lat, String location_long) {
            this.location_lat = location_lat;
            this.location_long = location_long;
        }

        @Override
        public void onClick(View view) {
            String lat = location_lat;
            String longitude = location_long;
            // Coordinates count as missing when either is null, empty or exactly "0.0"; other zero
            // spellings such as "0" still open the map. Both values are passed unchanged as the
            // string extras "lat" and "long".
            if (lat != null && longitude != null) {
                if (!lat.equalsIgnoreCase("0.0") && !lat.equalsIgnoreCase("") &&
                        !longitude.equalsIgnoreCase("0.0") && !longitude.equalsIgnoreCase("")) {
                    Intent intent = new Intent(activity, LocationMapActivity.class);
                    intent.putExtra("lat", location_lat);
                    intent.putExtra("long", location_long);
                    activity.startActivity(intent);
                } else {
                    // Shown for a zero or empty value; the outer else shows the same message for a
                    // null.
                    Toast.makeText(activity, "Co-ordinate not found!!", Toast.LENGTH_LONG).show();


                }
            } else {
                Toast.makeText(activity, "Co-ordinate not found!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Every callback does nothing; the signature is read only when the save button is pressed.
     */
    class SignaturePadSignedListener implements SignaturePad.OnSignedListener {
        @Override
        public void onStartSigning() {

        }

        @Override
        public void onSigned() {

        }

        @Override
        public void onClear() {
        }
    }

    /**
     * Forwards the clicked button to the interface and discards its boolean result.
     */
    class AudioOnClickListener implements View.OnClickListener {
        LinkedToActivityInterface linkedToActivityInterface;

        public AudioOnClickListener(LinkedToActivityInterface linkedToActivityInterface) {
            this.linkedToActivityInterface = linkedToActivityInterface;
        }

        @Override
        public void onClick(View view) {
            linkedToActivityInterface.actionOnAcivity(view);
        }
    }
}
