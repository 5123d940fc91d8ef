/*
 * Shows the photo held in AppHelper.tempbitmap, lets the user apply one of sixteen GPU filters by
 * tapping a thumbnail, add text stickers to frame_output and restyle the selected one, then
 * renders the edited layout to a PNG and opens the preview. Filter thumbnails come from an
 * AsyncTask that runs a 120x120 copy of the photo through filter_List. Each result reaches
 * reponse_listener, which appends a tile, and tile position maps back to the filter index. Text
 * color, font, shadow and content changes go only to stickers whose border is visible, so border
 * visibility acts as the selection. Many views are static so the static text helpers can reach the
 * views of the latest instance.
 */
package jad.photo.bindi.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.valdesekamdem.library.mdtoast.MDToast;

import jad.photo.bindi.sticker.MyStickerView.AutofitCusTextView;
import jad.photo.bindi.sticker.MyStickerView.HelperImgFunctions;
import jad.photo.bindi.sticker.MyStickerView.MainStickerView;
import jad.photo.bindi.sticker.MyStickerView.TextStickerDetail;
import jad.photo.bindi.sticker.effects.IF1977Filter;
import jad.photo.bindi.sticker.effects.IFAmaroFilter;
import jad.photo.bindi.sticker.effects.IFBrannanFilter;
import jad.photo.bindi.sticker.effects.IFEarlybirdFilter;
import jad.photo.bindi.sticker.effects.IFHefeFilter;
import jad.photo.bindi.sticker.effects.IFHudsonFilter;
import jad.photo.bindi.sticker.effects.IFLomoFilter;
import jad.photo.bindi.sticker.effects.IFLordKelvinFilter;
import jad.photo.bindi.sticker.effects.IFNashvilleFilter;
import jad.photo.bindi.sticker.effects.IFRiseFilter;
import jad.photo.bindi.sticker.effects.IFSierraFilter;
import jad.photo.bindi.sticker.effects.IFSutroFilter;
import jad.photo.bindi.sticker.effects.IFToasterFilter;
import jad.photo.bindi.sticker.effects.IFValenciaFilter;
import jad.photo.bindi.sticker.effects.IFWaldenFilter;
import jad.photo.bindi.sticker.effects.IFXprollFilter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public class ImageFilterActivity extends AppCompatActivity implements AutofitCusTextView.TouchEventListener, MainStickerView.TouchEventListener {

    /**
     * Shared slot for the save, back and add-text dialogs. Each saveDialog or backSaveDialog call
     * replaces it, and the dismiss calls act on whichever dialog was stored last.
     */
    Dialog dialog;
    ImageView back_btn, text_select_img, filter_select_img, styletxt_img, colortxt_img, bt_done;
    /**
     * Static, so they stay reachable without a reference to this instance and keep pointing at the
     * views of the most recently created one.
     */
    public static LinearLayout colortxt, styletxt, textshadow,addtxt;
    ImageView textshadow_img;
    public static RelativeLayout Mainrellayout,categary_close,fontstyleleyout,filter_layout,rl_ShadowColor;
    RelativeLayout mainrel;
    /**
     * Set to this in onCreate, so it refers to the latest instance.
     */
    public static Activity image_filter_activity;
    RelativeLayout image_view_layout;
    public static RelativeLayout rl_TextColor;
    FontAdapter fontAdapter;
    RecyclerView rv_font_list;
    String[] stringarray_fontlist;
    String[] stringarray_typeface;

    /**
     * Holds every text sticker. Static so updatetxt and gettext can scan it. Each style method
     * walks only its direct children.
     */
    static RelativeLayout frame_output;

    public static EditText edit_text;
    TextView add_text_btn;
    RelativeLayout add_text_lay;
    /**
     * The sticker most recently created by AddSticker.
     */
    static AutofitCusTextView currentTextSticker;

    /**
     * Last text confirmed in the dialog opened by updateopendialog.
     */
    static String usttxt;

    /**
     * Mode flag read by AddSticker. 0 creates a new sticker, and 1 rewrites the last child of
     * frame_output and then resets the flag to 0. The add-text toolbar button sets it to 0.
     */
    static int sticker_value;

    ProgressDialog pDialog;
    /**
     * Rendered from Mainrellayout on the UI thread in saveDialog, then written by GetStatusTask on
     * a background thread.
     */
    Bitmap drawing;

    SeekBar seekbar_txtshadow_radius;
    ColorSeekBar colorSeekbar_TextColor,colorSeekbar_ShadowColor;

    GetStatusTask getStatusTask;
    String sticker_text;
    /**
     * FrameLayout parents of the thumbnail images, in the order their tiles are added.
     */
    ArrayList<FrameLayout> viewsFilterList = new ArrayList<>();


    GPUImage mGpuImage;
    /**
     * selectedPhoto stays the unfiltered source, so each filter starts from it and filters never
     * stack. finalPhoto follows whatever is currently shown.
     */
    Bitmap selectedPhoto, finalPhoto;
    LinearLayout filter_btn;
    ImageView image;
    LinearLayout filterlist_lay;
    HorizontalScrollView filterlist_view;
    /**
     * Tile layouts in display order. Index 0 is the Original tile and index i, for i of 1 or more,
     * is the i-th filter thumbnail to arrive. onclickFilterApply relies on this order.
     */
    ArrayList<LinearLayout> ivFilterEffect;

    AdRequest banner_adRequest;
    RelativeLayout rel_ad_layout;
    AdView mAdView;

    int displayHeight;
    /**
     * Gate checked twice by reponse_listener before it builds a tile.
     */
    boolean addEffectThumbsAsync = true;
    int displayWidth;

    Animation push_animation;

    boolean IsBack = false;

    /**
     * Its order matches thumbName, and thumbnails are requested in this order.
     */
    List<GPUImageFilter> filter_List = new ArrayList<>();


    /**
     * Wires the views and toolbar listeners, sizes the ratio frame to the incoming bitmap,
     * registers the filters and starts the thumbnail task. AppHelper.tempbitmap must be set before
     * launch, because the preview, selectedPhoto and every thumbnail come from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(ImageFilterActivity.this);
        setContentView(R.layout.activity_image_filter);

        push_animation = AnimationUtils.loadAnimation(ImageFilterActivity.this, R.anim.viewpush);

        back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                onBackPressed();
            }
        });

        // Records this screen as the active one in the shared helper.
        AppHelper.ActiveAct = "filter";

        RatioFrameLayout ratio_laytout = (RatioFrameLayout) findViewById(R.id.ratio_la);
        Bitmap bitmap = AppHelper.tempbitmap;
        // Gives the frame the photo's width-to-height ratio. A null bitmap leaves the layout's own
        // ratio.
        if (bitmap != null) {
            ratio_laytout.setRatio(RatioDatumMode.valueOf(0), bitmap.getWidth(), bitmap.getHeight());
        }

        image_filter_activity=this;

        colortxt_img = (ImageView) findViewById(R.id.colortxt_img);
        styletxt_img = (ImageView) findViewById(R.id.styletxt_img);
        textshadow_img = (ImageView) findViewById(R.id.textshadow_img);

        text_select_img = (ImageView) findViewById(R.id.text_select_img);
        filter_select_img = (ImageView) findViewById(R.id.filter_select_img);

        add_text_lay = (RelativeLayout) findViewById(R.id.add_text_lay);
        edit_text = (EditText) findViewById(R.id.edit_text);
        add_text_btn = (TextView) findViewById(R.id.add_text_btn);

        frame_output = (RelativeLayout) findViewById(R.id.frame_output);
        mainrel = (RelativeLayout) findViewById(R.id.mainrel);
        Mainrellayout = (RelativeLayout) findViewById(R.id.Mainrellayout);
        // Tapping the photo background clears every sticker's border, which deselects them, so
        // later style changes have no target.
        Mainrellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageViewControll();
            }
        });

        colorSeekbar_TextColor = (ColorSeekBar) findViewById(R.id.colorSeekbar_TextColor);
        colorSeekbar_ShadowColor = (ColorSeekBar) findViewById(R.id.colorSeekbar_ShadowColor);

        addtxt=findViewById(R.id.addtxt);
        colortxt = (LinearLayout) findViewById(R.id.colortxt);
        styletxt = (LinearLayout) findViewById(R.id.styletxt);
        textshadow = (LinearLayout) findViewById(R.id.textshadow);

        rl_ShadowColor = (RelativeLayout) findViewById(R.id.rl_ShadowColor);
        seekbar_txtshadow_radius = (SeekBar) findViewById(R.id.seekbar_txtshadow_radius);

        rl_TextColor = (RelativeLayout) findViewById(R.id.rl_TextColor);

        fontstyleleyout = (RelativeLayout) findViewById(R.id.fontstyleleyout);
        rv_font_list = (RecyclerView) findViewById(R.id.rv_font_list);

        // Fills the font grid before the color and shadow listeners are attached.
        openTextStyleLayout();

        settextclor();
        setshadowclor();

        add_text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input only shows a toast. Otherwise the text becomes a sticker, the shared
                // dialog is dismissed if one exists, and the keyboard is hidden.
                if (edit_text.getText().toString().equals("")) {
                    Toast.makeText(ImageFilterActivity.this, "Enter Text First!!", Toast.LENGTH_SHORT).show();
                } else {

                    if (edit_text.getText().length() != 0) {

                        String edstr = edit_text.getText().toString();
                        AddSticker(edstr);

                    } else {
                        EUGeneralClass.ShowErrorToast(ImageFilterActivity.this, "Please insert text!");
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    hideKeybaord(v);
                }


            }
        });
        addtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Forces the dialog's done button to create a new sticker rather than overwrite
                // the last one.
                sticker_value=0;

                AddTextScreen();
                rl_TextColor.setVisibility(View.GONE);

                // The other tool panels are hidden so only one panel shows at a time. The color,
                // style, shadow and filter buttons below follow the same pattern.
                if (filter_layout.getVisibility() == View.VISIBLE) {
                    filter_layout.setVisibility(View.GONE);
                } if (fontstyleleyout.getVisibility() == View.VISIBLE) {
                    fontstyleleyout.setVisibility(View.GONE);
                }  if (rl_ShadowColor.getVisibility() == View.VISIBLE) {
                    rl_ShadowColor.setVisibility(View.GONE);
                }
                text_select_img.setImageResource(R.drawable.text_wht);
            }
        });

        colortxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets every toolbar icon to its inactive image first. The tapped tool's active
                // icon must be set after this call, or it would be overwritten.
                set_active_btn();
                colortxt_img.setImageResource(R.drawable.text_color);
                rl_TextColor.setVisibility(View.VISIBLE);

                if (filter_layout.getVisibility() == View.VISIBLE) {
                    filter_layout.setVisibility(View.GONE);
                } if (fontstyleleyout.getVisibility() == View.VISIBLE) {
                    fontstyleleyout.setVisibility(View.GONE);
                }  if (rl_ShadowColor.getVisibility() == View.VISIBLE) {
                    rl_ShadowColor.setVisibility(View.GONE);
                }
                if (add_text_lay.getVisibility() == View.VISIBLE) {
                    add_text_lay.setVisibility(View.GONE);

                }
            }
        });
        styletxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_active_btn();
                styletxt_img.setImageResource(R.drawable.fontstyles);
                fontstyleleyout.setVisibility(View.VISIBLE);

                if (filter_layout.getVisibility() == View.VISIBLE) {
                    filter_layout.setVisibility(View.GONE);
                } if (rl_TextColor.getVisibility() == View.VISIBLE) {
                    rl_TextColor.setVisibility(View.GONE);
                }  if (rl_ShadowColor.getVisibility() == View.VISIBLE) {
                    rl_ShadowColor.setVisibility(View.GONE);
                }
                if (add_text_lay.getVisibility() == View.VISIBLE) {
                    add_text_lay.setVisibility(View.GONE);

                }
            }
        });

        textshadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_active_btn();
                textshadow_img.setImageResource(R.drawable.text_shadow);
                rl_ShadowColor.setVisibility(View.VISIBLE);

                if (filter_layout.getVisibility() == View.VISIBLE) {
                    filter_layout.setVisibility(View.GONE);
                } if (rl_TextColor.getVisibility() == View.VISIBLE) {
                    rl_TextColor.setVisibility(View.GONE);
                }  if (fontstyleleyout.getVisibility() == View.VISIBLE) {
                    fontstyleleyout.setVisibility(View.GONE);
                }
                if (add_text_lay.getVisibility() == View.VISIBLE) {
                    add_text_lay.setVisibility(View.GONE);

                }
            }
        });

        filter_btn = (LinearLayout) findViewById(R.id.filter_btn);
        image_view_layout = (RelativeLayout) findViewById(R.id.image_view_layout);
        image = (ImageView) findViewById(R.id.apply_effect_image);
        filter_layout = (RelativeLayout) findViewById(R.id.filter_relative_lay);

        bt_done = (ImageView) findViewById(R.id.bt_done);
        // The done button clears all sticker borders before the save dialog opens, so the later
        // render of Mainrellayout is taken with no sticker selected.
        PushDownAnim.setPushDownAnimTo(bt_done)
                .setScale(1, 10f)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (v.getId() == R.id.bt_done) {
                                removeImageViewControll();
                                saveDialog();
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                });

        PushDownAnim.setPushDownAnimTo(filter_btn)
                .setScale(1, 10f)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (v.getId() == R.id.filter_btn) {
                                // Acts as a toggle. A second tap hides the filter panel without
                                // changing any icons.
                                if (filter_layout.getVisibility() ==View.VISIBLE ) {
                                    filter_layout.setVisibility(View.GONE);
                                } else {
                                    set_active_btn();
                                    filter_layout.setVisibility(View.VISIBLE);

                                    filter_select_img.setImageResource(R.drawable.filters_icn);
                                    if (rl_TextColor.getVisibility() == View.VISIBLE) {
                                        rl_TextColor.setVisibility(View.GONE);
                                    }
                                    if (fontstyleleyout.getVisibility() == View.VISIBLE) {
                                        fontstyleleyout.setVisibility(View.GONE);
                                    }
                                    if (rl_ShadowColor.getVisibility() == View.VISIBLE) {
                                        rl_ShadowColor.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                });

        Display display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();

        // Both start as the incoming bitmap. addFilters must run before the thumbnail task, whose
        // background step reads filter_List.
        selectedPhoto = AppHelper.tempbitmap;
        finalPhoto = selectedPhoto;
        image.setImageBitmap(selectedPhoto);
        addFilters();

        // Used for full-size filtering when a tile is tapped. Thumbnails use the static
        // multi-filter call instead.
        mGpuImage = new GPUImage(this);
        filterlist_lay = (LinearLayout) findViewById(R.id.filterlist);
        filterlist_view = (HorizontalScrollView) findViewById(R.id.hsFilterList);

        // onPreExecute runs on the UI thread before the background work, so the Original tile is
        // always first in the strip.
        filterlist_view.bringToFront();
        new addThumbToHs2().execute();

    }





    /**
     * Sizes Mainrellayout from the intrinsic size of a drawable wrapping AppHelper.tempbitmap,
     * subtracts a margin derived from screen width for ratio codes 916 and 11, and stores the
     * result in AppHelper.weight_val and height_val. It runs on every focus change, gained or
     * lost, and recomputes from the current tempbitmap each time, so after a filter tap it follows
     * the filtered bitmap.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) Mainrellayout.getLayoutParams();
        Drawable drawable = new BitmapDrawable(getResources(), AppHelper.tempbitmap);
        int originalWidth = drawable.getIntrinsicWidth();
        int originalHeight = drawable.getIntrinsicHeight();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        // AppHelper.ratio codes are matched as plain integers: 916 and 11. Any other ratio, 34
        // included, keeps the original size.
        if (AppHelper.ratio == 916) {

            // Portrait photos lose width and landscape photos lose height. A square photo matches
            // neither branch and keeps its size. With screenWidth 1080, integer division gives
            // 1080/9 = 120 and 1080/288 = 3, so a portrait width shrinks by 123.
            if (originalHeight > originalWidth) {
                originalWidth = originalWidth - ((screenWidth / 9) + (screenWidth / 288));
            } else if (originalHeight < originalWidth) {
                originalHeight = originalHeight - (screenWidth / 9);

            }

        } else if (AppHelper.ratio == 11) {


            // With screenWidth 1080, margin_val is 45 + 180 = 225 taken from a portrait width, and
            // heit is 120 taken from a landscape height.
            int margin_val = (screenWidth / 24) + (screenWidth / 6);
            int heit = (screenWidth / 9);

            if (originalHeight > originalWidth) {
                originalWidth = originalWidth - (margin_val);
            } else if (originalHeight < originalWidth) {
                originalHeight = originalHeight - (heit);
            }

        }


        AppHelper.weight_val = originalWidth;
        AppHelper.height_val = originalHeight;
        frameLayoutParams.width = originalWidth;
        frameLayoutParams.height = originalHeight;

        Mainrellayout.setLayoutParams(frameLayoutParams);

    }


    /**
     * Confirms the save. The render happens on the UI thread before the task starts, because the
     * view must be drawn there, while the task only writes the file.
     */
    public void saveDialog() {
        dialog = new Dialog(ImageFilterActivity.this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.save_dialog);

        TextView No_btn = (TextView) dialog.findViewById(R.id.No_btn);
        TextView save_btn = (TextView) dialog.findViewById(R.id.save_btn);

        No_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Null when loadBitmapFromView catches an exception.
                drawing = loadBitmapFromView(Mainrellayout);

                getStatusTask = new GetStatusTask();
                getStatusTask.execute();

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap. A view with no measured height is measured, laid
     * out at the origin and drawn at its measured size. Otherwise it is drawn at its current width
     * and height after being laid out again at its own bounds. Any exception returns null. For
     * example, a zero width makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap loadBitmapFromView(View v) {
        try {
            if (v.getMeasuredHeight() <= 0) {
                v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                v.draw(c);
                return b;
            } else {
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                v.draw(c);
                return b;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG into a folder named after the app under the public Pictures
     * directory. AppHelper.imgpath is the success signal that GetStatusTask checks. It is set to
     * the full path before writing and reset to null when the stream cannot be opened or written.
     */
    public void saveImg(Bitmap finalBitmap, String image_name) {

        File myDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + getResources().getString(R.string.app_name));

        if (!myDir.exists()) {
            // The result of mkdirs is ignored. If the folder cannot be made, opening the stream
            // fails and the save counts as failed.
            myDir.mkdirs();
        }

        try {
            // The path is recorded before writing and cleared again when the write fails.
            AppHelper.imgpath = myDir.toString() + "/" + image_name;
            String fname = myDir.toString() + "/" + image_name;
            FileOutputStream fos = new FileOutputStream(fname);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            AppHelper.imgpath = null;
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            AppHelper.imgpath = null;
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
    }

    /**
     * Registration order fixes the mapping used everywhere else: filter_List index k has label
     * thumbName[k] and tile ivFilterEffect[k + 1]. Resetting thumbIndex here readies the label
     * counter before any thumbnail arrives.
     */
    public void addFilters() {
        filter_List.add(new IF1977Filter(getApplicationContext()));
        filter_List.add(new IFAmaroFilter(getApplicationContext()));
        filter_List.add(new IFBrannanFilter(getApplicationContext()));
        filter_List.add(new IFEarlybirdFilter(getApplicationContext()));
        filter_List.add(new IFHefeFilter(getApplicationContext()));
        filter_List.add(new IFHudsonFilter(getApplicationContext()));
        filter_List.add(new IFLomoFilter(getApplicationContext()));
        filter_List.add(new IFLordKelvinFilter(getApplicationContext()));
        filter_List.add(new IFNashvilleFilter(getApplicationContext()));
        filter_List.add(new IFRiseFilter(getApplicationContext()));
        filter_List.add(new IFSierraFilter(getApplicationContext()));
        filter_List.add(new IFSutroFilter(getApplicationContext()));
        filter_List.add(new IFToasterFilter(getApplicationContext()));
        filter_List.add(new IFValenciaFilter(getApplicationContext()));
        filter_List.add(new IFWaldenFilter(getApplicationContext()));
        filter_List.add(new IFXprollFilter(getApplicationContext()));
        thumbIndex = 0;
    }

    /**
     * Count of filter thumbnails received so far. It serves both as the label index and as the
     * tile tag.
     */
    int thumbIndex;
    /**
     * Called once per filter with that filter's thumbnail. It relies on callbacks arriving in
     * filter_List order, because labels come from the shared counter thumbIndex.
     */
    GPUImage.ResponseListener<Bitmap> reponse_listener = new GPUImage.ResponseListener<Bitmap>() {
        @Override
        public void response(final Bitmap item) {
            // The callback runs on the thread that called getBitmapForMultipleFilters, here the
            // task's background thread, so all view work is posted to the UI thread.
            if (addEffectThumbsAsync) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LinearLayout lr = new LinearLayout(getApplicationContext());
                        final View view = getLayoutInflater().inflate(R.layout.lay_filter, null);
                        LinearLayout llThumb = (LinearLayout) view.findViewById(R.id.llThumb);
                        ImageView ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
                        ivThumb.setImageBitmap(item);
                        TextView tvEffectName = (TextView) view.findViewById(R.id.tvEffectName);
                        // Reads thumbName[thumbIndex] before the increment, so the first filter
                        // gets label 0, "1977".
                        tvEffectName.setText(thumbName[thumbIndex]);

                        thumbIndex++;

                        // Tagged after the increment, so the first filter's tile gets tag 1,
                        // matching its index in ivFilterEffect. onclickFilterApply compares view
                        // identity and does not read the tag.
                        llThumb.setTag(thumbIndex);
                        llThumb.setOnClickListener(onclickFilterApply);
                        if (addEffectThumbsAsync) {

                            ivFilterEffect.add(llThumb);
                            lr.addView(view);
                            // Assumes the thumbnail's parent in lay_filter is a FrameLayout. Any
                            // other parent type throws ClassCastException here.
                            viewsFilterList.add((FrameLayout) ivThumb.getParent());

                            filterlist_lay.addView(lr);

                        }

                    }
                });
            }
        }
    };

    /**
     * Sixteen labels, parallel to filter_List. A seventeenth callback without a reset would index
     * past the end and throw ArrayIndexOutOfBoundsException.
     */
    String thumbName[] = {"1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Lomo", "Lord Kelvin", "Nashville",
            "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"};


    /**
     * Finds the tapped tile by identity, starting at index 1, so the Original tile's layout
     * matches nothing here. Its image has its own listener instead. For example, tapping the tile
     * at index 3 applies filter_List[2], Brannan. The filter runs at full size and synchronously
     * on the UI thread.
     */
    View.OnClickListener onclickFilterApply = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            for (int i = 1; i < ivFilterEffect.size(); i++) {
                if (v == ivFilterEffect.get(i)) {
                    AppHelper.filterIndex = i - 1;
                    // Starting again from selectedPhoto keeps filters from compounding. The result
                    // becomes the new AppHelper.tempbitmap, which onWindowFocusChanged reads.
                    AppHelper.tempbitmap = selectedPhoto;
                    mGpuImage.setFilter(filter_List.get(AppHelper.filterIndex));
                    mGpuImage.setImage(AppHelper.tempbitmap);
                    AppHelper.tempbitmap = mGpuImage.getBitmapWithFilterApplied();

                    image.setImageBitmap(AppHelper.tempbitmap);
                    finalPhoto = AppHelper.tempbitmap;
                    // Deselects every sticker after a filter is applied.
                    removeImageViewControll();
                }
            }
        }
    };

    /**
     * Builds the Original tile from a 120x120 center-cropped thumbnail with tag 0. It must run on
     * the UI thread after ivFilterEffect is created, which onPreExecute guarantees.
     */
    public void addDefaultThumb() {
        LinearLayout lr = new LinearLayout(getApplicationContext());
        final View view = getLayoutInflater().inflate(R.layout.lay_filter, null);
        LinearLayout llThumb = (LinearLayout) view.findViewById(R.id.llThumb);
        ImageView ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
        Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(selectedPhoto, 120, 120);
        ivThumb.setImageBitmap(smallBitmap);
        TextView tvEffectName = (TextView) view.findViewById(R.id.tvEffectName);
        tvEffectName.setText("Original");
        ivThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the unfiltered photo again. AppHelper.tempbitmap keeps whatever the last
                // filter tap stored.
                finalPhoto = selectedPhoto;
                image.setImageBitmap(selectedPhoto);
            }
        });

        llThumb.setTag(0);
        llThumb.setOnClickListener(onclickFilterApply);
        ivFilterEffect.add(llThumb);
        lr.addView(view);
        viewsFilterList.add((FrameLayout) ivThumb.getParent());
        filterlist_lay.addView(lr);
    }

    /**
     * Builds the thumbnail strip. The Original tile is added first on the UI thread. The
     * background step then filters a small copy, and each filtered copy becomes a tile through
     * reponse_listener.
     */
    private class addThumbToHs2 extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ivFilterEffect = new ArrayList<>();
            addDefaultThumb();
        }

        @Override
        protected void onPostExecute(Bitmap item) {
            // This may run before all listener callbacks have posted. Resetting thumbIndex here can
            // then change the labels and tags of thumbnails still in flight.
            thumbIndex = 0;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            try {
                Bitmap image = selectedPhoto;
                Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(image, 120, 120);
                // Calls the listener once per filter, in filter_List order, before returning. The
                // tiles themselves are posted to the UI thread and may appear later.
                GPUImage.getBitmapForMultipleFilters(smallBitmap, filter_List, reponse_listener);

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            return null;
        }

    }



    /**
     * Static editor for the selected sticker's text. The field is prefilled from gettext, and done
     * pushes the text through updatetxt to every bordered sticker. Unlike opendialog it applies an
     * empty text too. It relies on frame_output having been set by onCreate.
     */
    public static void updateopendialog(final Activity ctx) {
        final Dialog dialog = new Dialog(ctx, R.style.TransparentBackground);
        dialog.setContentView(R.layout.add_txt);

        final EditText Addtext = (EditText) dialog.findViewById(R.id.Addtext);
        TextView closebtn = (TextView) dialog.findViewById(R.id.closebtn);
        TextView donebtn = (TextView) dialog.findViewById(R.id.donebtn);
        String selectedText = gettext();

        // gettext returns "" when no sticker is selected, which leaves the field empty.
        if (!selectedText.equals("")) {
            Addtext.setText(selectedText);
            Addtext.setSelection(Addtext.getText().length());
        }

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 usttxt = Addtext.getText().toString();
                updatetxt(usttxt);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * The && keeps sticker_text from being read unless sticker_value is 1. The dialog opens
     * whether or not the toast shows.
     */
    public void AddTextScreen() {
        if (sticker_value == 1 && sticker_text.equals("")) {
            MDToast.makeText(
                    ImageFilterActivity.this,
                    "Sorry no text",
                    MDToast.LENGTH_SHORT,
                    3).show();
        }
        opendialog();

        set_active_btn();

    }




    private void hideKeybaord(View v) {
        ((InputMethodManager) getSystemService(ImageFilterActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Sets all five toolbar icons to their inactive images. Callers set the icon of the tool they
     * open afterwards.
     */
    public void set_active_btn() {
        text_select_img.setImageResource(R.drawable.text);
        colortxt_img.setImageResource(R.drawable.text_color_wht);
        styletxt_img.setImageResource(R.drawable.fontstyles_wht);
        textshadow_img.setImageResource(R.drawable.text_shadow_wht);
        filter_select_img.setImageResource(R.drawable.filter);
    }

    public void settextclor() {
        try {
            // Each color change is forwarded to the selected stickers. Exceptions while attaching
            // the listener are swallowed.
            colorSeekbar_TextColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    updateColor(color);
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void setshadowclor() {
        try {

            colorSeekbar_ShadowColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    updateShadowColor(color);
                }
            });

            // The raw progress value goes to the stickers. fromUser is ignored, so changes made in
            // code apply too.
            seekbar_txtshadow_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    updateShadow_spread(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists the files under assets/font and prefixes each name with "font/" to form the path that
     * FontAdapter and setTextFonts receive. If listing throws, the 30-slot array stays full of
     * nulls and the grid gets 30 "font/null" entries.
     */
    public void openTextStyleLayout() {
        int x;
        stringarray_fontlist = new String[30];

        AssetManager am = getAssets();

        try {
            stringarray_fontlist = am.list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        stringarray_typeface = new String[stringarray_fontlist.length];
        for (x = 0; x < stringarray_fontlist.length; x++) {
            stringarray_typeface[x] = "font/" + stringarray_fontlist[x];
        }
        rv_font_list.hasFixedSize();
        // The font list shows three columns.
        rv_font_list.setLayoutManager(new GridLayoutManager(this, 3));
        fontAdapter = new FontAdapter(this, stringarray_typeface);
        rv_font_list.setAdapter(fontAdapter);

        rv_font_list.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_font_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes stringarray_typeface, which shares its order with the
                // adapter's data.
                setTextFonts(stringarray_typeface[position]);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }


    /**
     * Records the text in AppHelper.select_txt, then sets it on each AutofitCusTextView whose
     * border is visible. With none selected, only select_txt changes.
     */
    public static void updatetxt(String txt) {

        AppHelper.select_txt = txt;
        int children = frame_output.getChildCount();

        for (int i = 0; i < children; i++) {
            View child = frame_output.getChildAt(i);

            if (child instanceof AutofitCusTextView) {
                AutofitCusTextView childcustomTextView = ((AutofitCusTextView) child);
                boolean isbordershow = childcustomTextView.getBorderVisibility();
                if (isbordershow) {
                    childcustomTextView.setText(txt);
                }
            }

        }
    }

    /**
     * Applies the font path to each selected text sticker. Unselected stickers and other views are
     * skipped.
     */
    private void setTextFonts(String fontName) {
        int children = frame_output.getChildCount();

        for (int i = 0; i < children; i++) {
            View child = frame_output.getChildAt(i);

            if (child instanceof AutofitCusTextView) {
                AutofitCusTextView childcustomTextView = ((AutofitCusTextView) child);
                boolean isbordershow = childcustomTextView.getBorderVisibility();
                if (isbordershow) {
                    childcustomTextView.setTextFont(fontName);
                }
            }

        }
    }

    /**
     * Returns the text of the last bordered sticker in child order, or "" when none is selected.
     */
    public static  String gettext() {
        String selectedText = "";
        int children = frame_output.getChildCount();

        for (int i = 0; i < children; i++) {
            View child = frame_output.getChildAt(i);

            if (child instanceof AutofitCusTextView) {
                AutofitCusTextView childcustomTextView = ((AutofitCusTextView) child);
                boolean isbordershow = childcustomTextView.getBorderVisibility();
                if (isbordershow) {
                    selectedText = childcustomTextView.getText();
                }
            }

        }


        return selectedText;
    }


    /**
     * Same selection rule as updatetxt, applied to the text color.
     */
    private void updateColor(int color) {
        int children = frame_output.getChildCount();

        for (int i = 0; i < children; i++) {
            View child = frame_output.getChildAt(i);

            if (child instanceof AutofitCusTextView) {
                AutofitCusTextView childcustomTextView = ((AutofitCusTextView) child);
                boolean isbordershow = childcustomTextView.getBorderVisibility();
                if (isbordershow) {
                    childcustomTextView.setTextColor(color);
                }
            }

        }
    }

    /**
     * Same selection rule, applied to the shadow color.
     */
    private void updateShadowColor(int color) {
        int children = frame_output.getChildCount();

        for (int i = 0; i < children; i++) {
            View child = frame_output.getChildAt(i);

            if (child instanceof AutofitCusTextView) {
                AutofitCusTextView childcustomTextView = ((AutofitCusTextView) child);
                boolean isbordershow = childcustomTextView.getBorderVisibility();
                if (isbordershow) {
                    childcustomTextView.setTextShadowColor(color);
                }
            }

        }
    }

    /**
     * Same selection rule, applied to the shadow spread taken from the seek bar.
     */
    private void updateShadow_spread(int progs) {
        int children = frame_output.getChildCount();

        for (int i = 0; i < children; i++) {
            View child = frame_output.getChildAt(i);

            if (child instanceof AutofitCusTextView) {
                AutofitCusTextView childcustomTextView = ((AutofitCusTextView) child);
                boolean isbordershow = childcustomTextView.getBorderVisibility();
                if (isbordershow) {
                    childcustomTextView.setTextShadowProg(progs);
                }
            }

        }
    }

    /**
     * Hides the border of every text and image sticker among the direct children. Afterwards no
     * style method changes anything until a sticker shows its border again.
     */
    public void removeImageViewControll() {
        int children = frame_output.getChildCount();

        for (int i = 0; i < children; i++) {
            View child = frame_output.getChildAt(i);

            if (child instanceof AutofitCusTextView) {
                ((AutofitCusTextView) child).setBorderVisibility(false);
            }

            if (child instanceof MainStickerView) {
                ((MainStickerView) child).setBorderVisibility(false);
            }

        }
    }

    /**
     * Text-entry dialog for a new sticker. Empty input shows an error toast, and the dialog closes
     * either way.
     */
    public void opendialog() {
        final Dialog dialog = new Dialog(ImageFilterActivity.this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.add_txt);

        final EditText Addtext = (EditText) dialog.findViewById(R.id.Addtext);
        TextView closebtn = (TextView) dialog.findViewById(R.id.closebtn);
        TextView donebtn = (TextView) dialog.findViewById(R.id.donebtn);

        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both accepted branches hand the text to AddSticker, which reads sticker_value
                // itself to decide between creating and rewriting. Any other flag value also gets
                // the error toast.
                if (sticker_value == 0 && Addtext.getText().length() != 0) {
                    String edstr = Addtext.getText().toString();
                    AddSticker(edstr);
                } else if (sticker_value == 1 && Addtext.getText().length() != 0) {
                    String edstr = Addtext.getText().toString();
                    AddSticker(edstr);

                } else {
                    EUGeneralClass.ShowErrorToast(ImageFilterActivity.this, "Please insert text!");
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * Clears the selection, then builds a TextStickerDetail whose constructor values are mostly
     * overridden: origin position, a 200dp square, textfont.ttf, white text at alpha 100, black
     * shadow at spread 1, no background and no rotation. Any exception is swallowed.
     */
    public void AddSticker(String edstr) {

        try {

            AppHelper.select_txt = edstr;
            AppHelper.img_bg = 0;
            removeImageViewControll();
            AppHelper.dra = null;
            TextStickerDetail textStickerDetail = new TextStickerDetail(1, "jad.photo.bindi.sticker", "jad.photo.bindi.sticker", Color.parseColor("#4149b6"), 100,
                    Color.parseColor("#7641b6"), 5, "0", 0, 255, 0, 0, 200, 200,
                    0, "", 1);
            textStickerDetail.setPOS_X(0);
            textStickerDetail.setPOS_Y(0);
            textStickerDetail.setWIDTH(HelperImgFunctions.dpToPx(ImageFilterActivity.this, 200));
            textStickerDetail.setHEIGHT(HelperImgFunctions.dpToPx(ImageFilterActivity.this, 200));
            textStickerDetail.setTEXT(edstr);
            textStickerDetail.setFONT_NAME("textfont.ttf");

            textStickerDetail.setTEXT_COLOR(Color.parseColor("#FFFFFF"));
            textStickerDetail.setTEXT_ALPHA(100);

            textStickerDetail.setSHADOW_COLOR(Color.parseColor("#000000"));
            textStickerDetail.setSHADOW_PROG(1);

            textStickerDetail.setBG_COLOR(0);
            textStickerDetail.setBG_DRAWABLE("0");
            textStickerDetail.setBG_ALPHA(255);
            textStickerDetail.setROTATION(0);

            // Rewrite mode casts the last child of frame_output. If that child is not a text
            // sticker, or the container is empty so getChildAt returns null, the exception is
            // caught before the reset and sticker_value stays 1.
            if (sticker_value == 1) {
                ((AutofitCusTextView) frame_output.getChildAt(frame_output.getChildCount() - 1)).setTextInfo(textStickerDetail);
                sticker_value = 0;
            } else {
                currentTextSticker = new AutofitCusTextView(ImageFilterActivity.this);
                frame_output.addView(currentTextSticker);
                currentTextSticker.setTextInfo(textStickerDetail);
                currentTextSticker.setOnTouchCallbackListener(ImageFilterActivity.this);
                // A new sticker starts unselected. Its touch callbacks come back to this activity.
                currentTextSticker.setBorderVisibility(false);
            }

        } catch (Exception e) {
            e.toString();
        }

    }


    /**
     * Touch, edit, double-tap and delete callbacks from both sticker types are accepted and do
     * nothing here.
     */
    @Override
    public void onEdit(View v, String yourString) {

    }

    @Override
    public void onTouchDown(View v) {

    }

    @Override
    public void onTouchUp(View v) {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onDelete() {

    }

    private void PreviewScreen() {
        startActivity(new Intent(ImageFilterActivity.this, PreviewActivity.class));
        // Finishing here means back from the preview does not return to this editor.
        finish();
    }


    /**
     * Saves the rendered bitmap off the UI thread, then, once it is written, moves to the preview
     * and finishes this screen.
     */
    public class GetStatusTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable dialog blocks input while the file is written.
            pDialog = new ProgressDialog(ImageFilterActivity.this);
            pDialog.setMessage("Wait for a second ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The file name is the current time in milliseconds plus .png, so names differ per
            // millisecond.
            String image_name = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".png";
            saveImg(drawing, image_name);

            return null;
        }

        @Override
        protected void onPostExecute(String status) {
            if (pDialog != null)
                pDialog.dismiss();
            // A failed save leaves no path: the user stays here and is told.
            if (AppHelper.imgpath == null) {
                EUGeneralClass.ShowErrorToast(ImageFilterActivity.this, "Image not saved!");
            } else {
                PreviewScreen();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Each time the banner branch is taken, a new AdView replaces the
        // one in ad_layout.
        AdMobConsent();
    }

    /**
     * Shows a banner only when ads are not removed, the device is online and the
     * GOOGLE_PLAY_STORE_USER_ONLY flag is set. Both flags default to false when missing. Every
     * other case hides ad_layout.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(ImageFilterActivity.this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobBannerAd();
        } else {
            HideViews();
        }

    }

    /**
     * Looks up ad_layout on each call and hides it.
     */
    private void HideViews() {
        rel_ad_layout = (RelativeLayout) findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAdMobBannerAd() {

        // A new request is built for each load.
        banner_adRequest = new AdRequest.Builder().build();

        rel_ad_layout = (RelativeLayout) findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.VISIBLE);

        if (mAdView != null) {
            // The banner of an earlier resume is released and replaced, not stacked.
            mAdView.destroy();
            rel_ad_layout.removeView(mAdView);
        }
        // The ad unit id comes from EUGeneralHelper, and the size is recomputed on each load.
        mAdView = new AdView(ImageFilterActivity.this);
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
        mAdView.loadAd(banner_adRequest);
        rel_ad_layout.addView(mAdView);

    }

    private AdSize getAdSize() {
        // Adaptive banner sized to the current screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
    }


    /**
     * Back never leaves directly. It always opens the confirmation dialog, after setting IsBack.
     */
    @Override
    public void onBackPressed() {
        IsBack = true;
        backSaveDialog();
    }

    /**
     * No only closes the dialog. The button with id save_btn leaves the screen through BackScreen
     * without saving anything.
     */
    private void backSaveDialog() {
        dialog = new Dialog(ImageFilterActivity.this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.back_dialog);
        TextView No_btn = (TextView) dialog.findViewById(R.id.No_btn);
        TextView save_btn = (TextView) dialog.findViewById(R.id.save_btn);
        No_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackScreen();
            }
        });

        dialog.show();
    }

    private void BackScreen() {
        // Sets the shared is_show_open_ad flag before finishing, then applies the exit transition.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        AppConstants.overridePendingTransitionExit(ImageFilterActivity.this);
    }

}
