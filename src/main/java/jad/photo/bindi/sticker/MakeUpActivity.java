/*
 * Places PNG images from eight asset folders as movable stickers over a cropped photo
 * (AppHelper.crop_img), lets the user adjust them, and renders the result to a bitmap for the next
 * screen. Eight category buttons toggle collapsible RecyclerView grids, and tapping a grid cell
 * loads that asset into AppHelper.dra; AddImageSticker then turns it into an AutofitCusTextView
 * inside frame_output and records a name/icon pair in array_lock. The selected sticker is the one
 * whose border is visible, and AppHelper.select_txt and AppHelper.unlockposition hold its name and
 * its array_lock index; the static helpers find it by walking frame_output's children. Tilt and
 * opacity bars rebuild the selected image from its stored icon, while the zoom and scroll seek
 * views scale mainrel and shift it through margins. Saving renders Mainrellayout into
 * AppHelper.tempbitmap and opens ImageFilterActivity; a back press may first show a loaded
 * interstitial ad.
 */
package jad.photo.bindi.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import jad.photo.bindi.sticker.MyStickerView.AutofitCusTextView;
import jad.photo.bindi.sticker.MyStickerView.HelperImgFunctions;
import jad.photo.bindi.sticker.MyStickerView.MainStickerView;
import jad.photo.bindi.sticker.MyStickerView.TextStickerDetail;
import jad.photo.bindi.sticker.adapter.Eyeliner_Adapter;
import jad.photo.bindi.sticker.adapter.Jhumkaa_Adapter;
import jad.photo.bindi.sticker.adapter.Necklace_Adapter;
import jad.photo.bindi.sticker.adapter.fancy_bindi_Adapter;
import jad.photo.bindi.sticker.adapter.forehead_tika_Adapter;
import jad.photo.bindi.sticker.adapter.long_bindi_Adapter;
import jad.photo.bindi.sticker.adapter.maang_tikka_Adapter;
import jad.photo.bindi.sticker.adapter.round_bindi_Adapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

import org.ithot.android.view.SeekView;
import org.ithot.android.view.listener.SVRangeMapCallback;

/**
 * Both touch listener interfaces are implemented because each sticker view created in
 * AddImageSticker registers this activity with setOnTouchCallbackListener, so touches on any
 * sticker arrive in onTouchDown and onTouchUp here.
 */
public class MakeUpActivity extends AppCompatActivity implements AutofitCusTextView.TouchEventListener, MainStickerView.TouchEventListener {

    /**
     * One entry per added sticker, in insertion order, holding its name (stickertext) and its
     * untilted image (icon). It is static, so it outlives an activity instance, which is why
     * onCreate clears it. AppHelper.unlockposition indexes into it, and the tilt and opacity bars
     * always restart from the icon at that index.
     */
    public static ArrayList<LockListClass> array_lock = new ArrayList<>();
    /**
     * Static handle to the running instance, assigned in onCreate.
     */
    public static Activity makeup_activity;
    /**
     * Scratch reference that AddImageSticker and updateopendialog fill before storing it in
     * array_lock; each of them creates a new instance, so entries already in the list are not
     * shared.
     */
    static LockListClass lockListClass;
    ImageView round_bindi_img, fancy_bindi_img, shape_bindi_img, necklace_img, forehead_tikka_img, maang_tikka_img, long_bindi_img;
    ImageView jhumka_img;
    int height, width;
    /**
     * Current margins of mainrel set by the scroll seek views. The callbacks only ever store zero
     * or negative values, and the zoom reset sets all four back to 0.
     */
    int move_bottom, move_left, move_right, move_top;
    LinearLayout round_bindi_btn, fancy_bindi_btn, necklace_btn, jhumka_btn, shape_bindi_btn, forehead_tikka_btn, maang_tikka_btn, long_bindi_btn;
    /**
     * Static so that the static deleteItem can rebind the list after removing entries.
     */
    static ListView Setlock_list;
    Dialog dialog;
    RelativeLayout mainrel, jiostick_layout, zoom_img, org_eye, zoom_rel, close_Zoom_seekbar, close_joistick, donebtnrel, fancy_bindi_layout, jhumka_layout, shape_bindi_layout, round_bindi_layout, necklace_layout, forehead_tikka_layout, maang_tikka_layout, long_bindi_layout;
    LinearLayout zoom_layout;
    public static ImageView org_img;
    ImageView up_arrow, down_arrow, left_arrow, right_arrow;
    AssetManager assets;
    GetStatusTask getStatusTask;
    ProgressDialog pDialog;
    String[] round_bindi_list, fancy_bindi_list, shape_bindi_list, Jhumkaa_list, maang_tikka_list, long_bindi_list, neck_list, forehead_tika_list;
    fancy_bindi_Adapter fancyBindiAdapter;
    round_bindi_Adapter roundBindiAdapter;
    /**
     * Tilt angles in degrees passed to d3rotaion. Both are 0 while the tilt bars sit at their
     * neutral progress of 87.
     */
    int x3d = 0, y3d = 0;
    Bitmap drawing;
    /**
     * Static working bitmap that the tilt, opacity and flip paths reuse. Each of them replaces it
     * with a newly created bitmap.
     */
    public static Bitmap Flipbitmap;
    /**
     * The only flip type that flip accepts; any other value makes flip return null.
     */
    public static final int FLIP_HORIZONTAL = 2;
    /**
     * Alpha given to makeTransparent. It starts at 220, and the opacity bar rewrites it as
     * progress + 20, so the tilt bars reuse the last opacity chosen.
     */
    int opacity = 220;
    RecyclerView rv_fancy_bindi, rv_round_bindi, rv_shape_bindi, rv_Jhumkaa, rv_maang_tikka, rv_forehead_tika, rv_long_bindi, rv_necklace;
    /**
     * Static photo area. onWindowFocusChanged sizes it to the adjusted image size, and the save
     * button renders it to a bitmap.
     */
    public static RelativeLayout Mainrellayout;
    SeekBar seekbar_xangle, seekbar_yangle, seekbar_opacity;
    SeekView seek_view_Zoom, seek_view_scroll_horizontal, seek_view_scroll_vertical;
    RelativeLayout opne_joistick, list_view_lay;
    ImageView lay_btn;
    public static ImageView custmocardimg;
    AdRequest interstitial_adRequest;
    /**
     * Stays null until a load succeeds, and is set back to null once the ad has shown, so each
     * loaded ad is displayed at most once.
     */
    InterstitialAd ad_mob_interstitial;
    ImageView border_img;

    /**
     * The sticker view most recently created by AddImageSticker.
     */
    static AutofitCusTextView currentTextSticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makeup);
        // Loaded before any listener is attached, because almost every click handler below starts
        // this press animation on the tapped view.
        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        makeup_activity = this;
        // Records in the shared helper that the make-up screen is the active one.
        AppHelper.ActiveAct = "makeup";
        RatioFrameLayout ratio_frame_laout = (RatioFrameLayout) findViewById(R.id.ratio_la);
        // Only when a cropped image exists does the ratio frame take that bitmap's width:height,
        // for example 1080x1350, so the photo area keeps the image's aspect ratio.
        if (AppHelper.crop_img != null) {
            Bitmap bitmap = AppHelper.crop_img;
            int bitmap_width = bitmap.getWidth();
            int bitmap_height = bitmap.getHeight();
            ratio_frame_laout.setRatio(RatioDatumMode.valueOf(0), bitmap_width, bitmap_height);
        }
        // array_lock is static and may still hold stickers from an earlier instance, and those
        // stickers have no views in this layout.
        array_lock.clear();
        assets = this.getAssets();
        lay_btn = (ImageView) findViewById(R.id.lay_btn);
        list_view_lay = (RelativeLayout) findViewById(R.id.list_view_lay);
        zoom_rel = (RelativeLayout) findViewById(R.id.zoom_rel);
        zoom_layout = (LinearLayout) findViewById(R.id.zoom_layout);
        org_eye = (RelativeLayout) findViewById(R.id.org_eye);
        org_img = (ImageView) findViewById(R.id.org_img);
        zoom_img = (RelativeLayout) findViewById(R.id.zoom_img);
        jiostick_layout = (RelativeLayout) findViewById(R.id.jiostick_layout);
        opne_joistick = (RelativeLayout) findViewById(R.id.opne_joistick);
        close_joistick = (RelativeLayout) findViewById(R.id.close_joistick);
        close_Zoom_seekbar = (RelativeLayout) findViewById(R.id.close_Zoom_seekbar);
        // Screen size in pixels. The scroll seek views use it as their range, from -width to width
        // and from -height to height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Resets the view: scale back to 1, margins back to 0, and all three seek views back to
        // their start position. seek_view_Zoom and mainrel are only looked up further down, which
        // works because this click can only happen after onCreate returns.
        zoom_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                mainrel.setScaleX(1.f);
                mainrel.setScaleY(1.0f);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainrel.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mainrel.setLayoutParams(layoutParams);

                // The same ranges as the first init calls below, so the seek views match the reset
                // scale and margins again.
                seek_view_Zoom.init(0, 0, 30);
                seek_view_scroll_horizontal.init(0, -width, width);
                seek_view_scroll_vertical.init(0, -height, height);
                // Clears the stored margins as well, so the next scroll step does not bring back
                // an old offset on the other axis.
                move_bottom = move_left = move_right = move_top = 0;
            }
        });
        seek_view_Zoom = (SeekView) findViewById(R.id.seek_view_Zoom);
        seek_view_Zoom.init(0, 0, 30);//比例尺
        // The range passed here matches init(0, 0, 30), so mappedProgress runs from 0 to 30.
        seek_view_Zoom.setSVCallback(new SVRangeMapCallback(0, 30) {//回调监听 mappedProgress映射的进度
            @Override
            public void step(int mappedProgress) {
                // Maps 0..30 onto a scale of 1.0..4.0; for example, mappedProgress 15 gives 15 /
                // 10 + 1 = 2.5. Both axes get the same value, so the aspect ratio is kept.
                float newscale = mappedProgress / 10.f + 1;
                mainrel.setScaleX(newscale);
                mainrel.setScaleY(newscale);
            }
        });
        seek_view_scroll_horizontal = (SeekView) findViewById(R.id.seek_view_scroll_horizontal);
        seek_view_scroll_horizontal.init(0, -width, width);
        seek_view_scroll_horizontal.setSVCallback(new SVRangeMapCallback(-width, width) {
            @Override
            public void step(int mappedProgress) {

                // A positive value p pulls the right margin to -p and clears the left one, and a
                // negative value sets the left margin to itself. For example, 200 sets margins (0,
                // top, -200, bottom) and -150 sets (-150, top, 0, bottom). A value of exactly 0
                // matches neither branch and leaves the margins as they were.
                if (mappedProgress > 0) {
                    move_right = mappedProgress * -1;
                    move_left = 0;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainrel.getLayoutParams();
                    layoutParams.setMargins(move_left, move_top, move_right, move_bottom);
                    mainrel.setLayoutParams(layoutParams);
                } else if (mappedProgress < 0) {
                    move_left = mappedProgress;
                    move_right = 0;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainrel.getLayoutParams();
                    layoutParams.setMargins(move_left, move_top, move_right, move_bottom);
                    mainrel.setLayoutParams(layoutParams);
                }

            }
        });
        seek_view_scroll_vertical = (SeekView) findViewById(R.id.seek_view_scroll_vertical);
        seek_view_scroll_vertical.init(0, -height, height);
        // Works like the horizontal scroll on the other axis. A positive p sets the bottom margin
        // to -p and clears the top one, a negative p sets the top margin to p and clears the
        // bottom one, and 0 changes nothing. The stored left and right margins are reapplied so
        // both axes stay in effect.
        seek_view_scroll_vertical.setSVCallback(new SVRangeMapCallback(-height, height) {
            @Override
            public void step(int mappedProgress) {
                if (mappedProgress > 0) {
                    move_top = 0;
                    move_bottom = mappedProgress * -1;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainrel.getLayoutParams();
                    layoutParams.setMargins(move_left, move_top, move_right, move_bottom);
                    mainrel.setLayoutParams(layoutParams);
                } else if (mappedProgress < 0) {
                    move_top = mappedProgress;
                    move_bottom = 0;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainrel.getLayoutParams();
                    layoutParams.setMargins(move_left, move_top, move_right, move_bottom);
                    mainrel.setLayoutParams(layoutParams);
                }
            }
        });

        // Toggles the adjust panel (jiostick_layout). Opening it closes the zoom bar and all eight
        // category grids, so only one bottom panel is open at a time.
        opne_joistick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                if (jiostick_layout.getVisibility() == View.VISIBLE) {
                    collapse(jiostick_layout);
                } else {
                    expand(jiostick_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    // The grids are collapsed without a visibility check, so each one ends up GONE
                    // whatever its previous state.
                    collapse(fancy_bindi_layout);
                    collapse(shape_bindi_layout);
                    collapse(jhumka_layout);
                    collapse(forehead_tikka_layout);
                    collapse(long_bindi_layout);
                    collapse(maang_tikka_layout);
                    collapse(round_bindi_layout);
                    collapse(necklace_layout);
                }
            }
        });
        zoom_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                if (zoom_rel.getVisibility() == View.VISIBLE) {
                    collapse(zoom_rel);
                } else {
                    expand(zoom_rel);
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    collapse(fancy_bindi_layout);
                    collapse(shape_bindi_layout);
                    collapse(jhumka_layout);
                    collapse(forehead_tikka_layout);
                    collapse(long_bindi_layout);
                    collapse(maang_tikka_layout);
                    collapse(round_bindi_layout);
                    collapse(necklace_layout);
                }
            }
        });
        // Press-and-hold comparison: while the finger is down, the original photo (org_img) covers
        // the edited one, and it is hidden again on release. Selection borders are cleared first
        // so they do not show while the user compares.
        org_eye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        removeImageViewControll();
                        org_img.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        org_img.setVisibility(View.GONE);
                        break;
                }
                // Returning true claims the gesture. Without it the view would not receive the
                // ACTION_UP that hides the original again.
                return true;
            }
        });
        close_joistick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                if (jiostick_layout.getVisibility() == View.VISIBLE) {
                    collapse(jiostick_layout);
                }
            }
        });
        // Despite the name, this toggles the zoom bar, so a tap while it is hidden opens it.
        close_Zoom_seekbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                if (zoom_rel.getVisibility() == View.VISIBLE) {
                    collapse(zoom_rel);
                } else {
                    expand(zoom_rel);
                }
            }
        });
        up_arrow = (ImageView) findViewById(R.id.up_arrow);
        left_arrow = (ImageView) findViewById(R.id.left_arrow);
        right_arrow = (ImageView) findViewById(R.id.right_arrow);
        down_arrow = (ImageView) findViewById(R.id.down_arrow);

        // The arrows nudge every bordered (selected) sticker by 2 pixels per tap. Screen y grows
        // downward, so up is -2 and down is +2.
        up_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                sety(-2);
            }
        });

        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                setx(-2);
            }
        });

        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                setx(2);
            }
        });

        down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                sety(2);
            }
        });

        seekbar_xangle = (SeekBar) findViewById(R.id.seekbar_xangle);
        seekbar_yangle = (SeekBar) findViewById(R.id.seekbar_yangle);
        seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);

        // 87 is the neutral tilt, since the handler subtracts 87 from the progress. The progress
        // is set before the listener is attached, so this initial value runs no handler.
        seekbar_xangle.setProgress(87);
        seekbar_xangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Converts progress to a signed angle; for example, progress 100 gives 13 degrees
                // and progress 50 gives -37 degrees.
                x3d = progress - 87;
                // Puts the selected sticker's current image into AppHelper.dra. If no sticker has
                // a border, dra keeps whatever it held before, and it is null right after
                // AddImageSticker.
                getbitmapimg();
                if (AppHelper.dra != null && array_lock.size() > 0) {
                    // Restarts from the icon stored in array_lock at unlockposition, not from the
                    // sticker's current image, so repeated moves replace the tilt instead of
                    // adding to it. The cast expects a BitmapDrawable, which is what
                    // Drawable.createFromStream gives for a PNG asset.
                    Flipbitmap = ((BitmapDrawable) array_lock.get(AppHelper.unlockposition).icon).getBitmap();
                    // Rotation comes before transparency, and both tilt angles are applied
                    // together, so moving one bar keeps the other bar's angle.
                    Flipbitmap = d3rotaion(Flipbitmap, x3d, y3d);
                    Flipbitmap = makeTransparent(Flipbitmap, opacity);
                    AppHelper.dra = new BitmapDrawable(getResources(), Flipbitmap);
                    // Writes the new drawable back onto every sticker that currently shows its
                    // border.
                    setbitmapimg();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        seekbar_yangle.setProgress(87);
        seekbar_yangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same steps as the x tilt handler. Any failure, such as an out-of-range
                // unlockposition, is caught and logged.
                try {
                    y3d = progress - 87;
                    getbitmapimg();
                    if (AppHelper.dra != null) {
                        Flipbitmap = ((BitmapDrawable) array_lock.get(AppHelper.unlockposition).icon).getBitmap();
                        Flipbitmap = d3rotaion(Flipbitmap, x3d, y3d);
                        Flipbitmap = makeTransparent(Flipbitmap, opacity);
                        AppHelper.dra = new BitmapDrawable(getResources(), Flipbitmap);
                        setbitmapimg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        // Progress 220 matches the starting opacity field of 220 as a position; the first move of
        // the bar switches to the progress + 20 rule.
        seekbar_opacity.setProgress(220);
        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getbitmapimg();
                if (AppHelper.dra != null && array_lock.size() > 0) {
                    Flipbitmap = ((BitmapDrawable) array_lock.get(AppHelper.unlockposition).icon).getBitmap();
                    Flipbitmap = d3rotaion(Flipbitmap, x3d, y3d);
                    // Adding 20 keeps a sticker from vanishing completely; progress 0 gives alpha
                    // 20 and progress 100 gives 120.
                    opacity = progress + 20;
                    Flipbitmap = makeTransparent(Flipbitmap, opacity);
                    AppHelper.dra = new BitmapDrawable(getResources(), Flipbitmap);
                    setbitmapimg();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        // frame_output is the static container holding the sticker views, and every static helper
        // below walks its children.
        donebtnrel = (RelativeLayout) findViewById(R.id.donebtnrel);
        frame_output = (RelativeLayout) findViewById(R.id.frame_output);
        mainrel = (RelativeLayout) findViewById(R.id.mainrel);
        Mainrellayout = (RelativeLayout) findViewById(R.id.Mainrellayout);

        rv_round_bindi = (RecyclerView) findViewById(R.id.rv_round_bindi);
        rv_fancy_bindi = (RecyclerView) findViewById(R.id.rv_fancy_bindi);
        rv_shape_bindi = (RecyclerView) findViewById(R.id.rv_shape_bindi);
        rv_Jhumkaa = (RecyclerView) findViewById(R.id.rv_Jhumkaa);

        Setlock_list = (ListView) findViewById(R.id.Setlock_list);


        round_bindi_btn = (LinearLayout) findViewById(R.id.round_bindi_btn);
        fancy_bindi_btn = (LinearLayout) findViewById(R.id.fancy_bindi_btn);
        shape_bindi_btn = (LinearLayout) findViewById(R.id.shape_bindi_btn);
        jhumka_btn = (LinearLayout) findViewById(R.id.jhumka_btn);
        maang_tikka_btn = (LinearLayout) findViewById(R.id.maang_tikka_btn);
        forehead_tikka_btn = (LinearLayout) findViewById(R.id.forehead_tikka_btn);
        long_bindi_btn = (LinearLayout) findViewById(R.id.long_bindi_btn);
        necklace_btn = (LinearLayout) findViewById(R.id.necklace_btn);

        necklace_img = (ImageView) findViewById(R.id.necklace_img);
        round_bindi_img = (ImageView) findViewById(R.id.round_bindi_img);
        fancy_bindi_img = (ImageView) findViewById(R.id.fancy_bindi_img);
        long_bindi_img = (ImageView) findViewById(R.id.long_bindi_img);
        shape_bindi_img = (ImageView) findViewById(R.id.shape_bindi_img);
        jhumka_img = (ImageView) findViewById(R.id.jhumka_img);
        maang_tikka_img = (ImageView) findViewById(R.id.maang_tikka_img);
        forehead_tikka_img = (ImageView) findViewById(R.id.forehead_tikka_img);

        // Tapping empty photo area clears all selection borders and closes the adjust panel if it
        // is open.
        Mainrellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeImageViewControll();
                if (jiostick_layout.getVisibility() == View.VISIBLE) {
                    collapse(jiostick_layout);
                }
            }
        });

        custmocardimg = (ImageView) findViewById(R.id.custmocardimg);
        border_img = (ImageView) findViewById(R.id.border_img);
        // The edited photo and the hidden comparison copy (org_img) show the same cropped bitmap.
        Bitmap bitmap = AppHelper.crop_img;
        custmocardimg.setImageBitmap(bitmap);
        org_img.setImageBitmap(bitmap);

        // Picking a row in the sticker list selects that sticker. Borders are cleared first, and
        // setlockclick then borders only the sticker whose name matches. The adapter is rebuilt so
        // the rows can redraw with the new AppHelper.select_txt.
        Setlock_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                removeImageViewControll();
                // List positions and array_lock indices are the same because the adapter is built
                // straight from array_lock.
                String stickerName = array_lock.get(position).stickertext;
                setlockclick(stickerName);
                AppHelper.select_txt = stickerName;
                LockListAdapter lockListAdapter = new LockListAdapter(MakeUpActivity.this, array_lock);
                Setlock_list.setAdapter(lockListAdapter);
            }
        });

        round_bindi_layout = (RelativeLayout) findViewById(R.id.round_bindi_layout);
        fancy_bindi_layout = (RelativeLayout) findViewById(R.id.fancy_bindi_layout);
        shape_bindi_layout = (RelativeLayout) findViewById(R.id.shape_bindi_layout);
        jhumka_layout = (RelativeLayout) findViewById(R.id.jhumka_layout);
        maang_tikka_layout = (RelativeLayout) findViewById(R.id.maang_tikka_layout);
        forehead_tikka_layout = (RelativeLayout) findViewById(R.id.forehead_tikka_layout);
        long_bindi_layout = (RelativeLayout) findViewById(R.id.long_bindi_layout);
        necklace_layout = (RelativeLayout) findViewById(R.id.necklace_layout);

        // The eight category buttons follow one pattern. unselected() greys every icon, then a tap
        // on an open grid closes it, while a tap on a closed grid shows the coloured icon, opens
        // the grid and closes the zoom bar, the adjust panel and every other grid that is visible.
        round_bindi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Resets every category icon to its white variant, so after a tap at most one icon
                // is shown coloured.
                unselected();
                if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                    collapse(round_bindi_layout);
                    round_bindi_img.setImageResource(R.drawable.round_bindi_wht);
                } else {
                    round_bindi_img.setImageResource(R.drawable.round_bindi);
                    expand(round_bindi_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(fancy_bindi_layout);
                    }
                    if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(shape_bindi_layout);
                    }
                    if (jhumka_layout.getVisibility() == View.VISIBLE) {
                        collapse(jhumka_layout);
                    }
                    if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(forehead_tikka_layout);
                    }
                    if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(long_bindi_layout);
                    }
                    if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(maang_tikka_layout);
                    }
                    if (necklace_layout.getVisibility() == View.VISIBLE) {
                        collapse(necklace_layout);
                    }
                }
            }
        });

        fancy_bindi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                unselected();
                if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                    fancy_bindi_img.setImageResource(R.drawable.fancy_bindi_wht);
                    collapse(fancy_bindi_layout);
                } else {
                    fancy_bindi_img.setImageResource(R.drawable.fancy_bindi);
                    expand(fancy_bindi_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(round_bindi_layout);
                    }
                    if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(shape_bindi_layout);
                    }
                    if (jhumka_layout.getVisibility() == View.VISIBLE) {
                        collapse(jhumka_layout);
                    }
                    if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(forehead_tikka_layout);
                    }
                    if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(long_bindi_layout);
                    }
                    if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(maang_tikka_layout);
                    }
                    if (necklace_layout.getVisibility() == View.VISIBLE) {
                        collapse(necklace_layout);
                    }
                }
            }
        });

        shape_bindi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                unselected();
                if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                    shape_bindi_img.setImageResource(R.drawable.shape_bindi_wht);
                    collapse(shape_bindi_layout);
                } else {
                    shape_bindi_img.setImageResource(R.drawable.shape_bindi);
                    expand(shape_bindi_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(round_bindi_layout);
                    }
                    if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(fancy_bindi_layout);
                    }
                    if (jhumka_layout.getVisibility() == View.VISIBLE) {
                        collapse(jhumka_layout);
                    }
                    if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(forehead_tikka_layout);
                    }
                    if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(long_bindi_layout);
                    }
                    if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(maang_tikka_layout);
                    }
                    if (necklace_layout.getVisibility() == View.VISIBLE) {
                        collapse(necklace_layout);
                    }
                }
            }
        });

        jhumka_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                unselected();
                if (jhumka_layout.getVisibility() == View.VISIBLE) {
                    jhumka_img.setImageResource(R.drawable.jhumka_wht);
                    collapse(jhumka_layout);
                } else {
                    jhumka_img.setImageResource(R.drawable.jhumka);
                    expand(jhumka_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(round_bindi_layout);
                    }
                    if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(fancy_bindi_layout);
                    }
                    if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(shape_bindi_layout);
                    }
                    if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(forehead_tikka_layout);
                    }
                    if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(long_bindi_layout);
                    }
                    if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(maang_tikka_layout);
                    }
                    if (necklace_layout.getVisibility() == View.VISIBLE) {
                        collapse(necklace_layout);
                    }
                }
            }
        });

        forehead_tikka_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                unselected();
                if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                    forehead_tikka_img.setImageResource(R.drawable.forehead_tikka_wht);
                    collapse(forehead_tikka_layout);
                } else {
                    forehead_tikka_img.setImageResource(R.drawable.forehead_tikka);
                    expand(forehead_tikka_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(round_bindi_layout);
                    }
                    if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(fancy_bindi_layout);
                    }
                    if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(shape_bindi_layout);
                    }
                    if (jhumka_layout.getVisibility() == View.VISIBLE) {
                        collapse(jhumka_layout);
                    }
                    if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(long_bindi_layout);
                    }
                    if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(maang_tikka_layout);
                    }
                    if (necklace_layout.getVisibility() == View.VISIBLE) {
                        collapse(necklace_layout);
                    }
                }
            }
        });

        maang_tikka_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                unselected();
                if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                    maang_tikka_img.setImageResource(R.drawable.maang_tikka_wht);
                    collapse(maang_tikka_layout);
                } else {
                    maang_tikka_img.setImageResource(R.drawable.maang_tikka);
                    expand(maang_tikka_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(round_bindi_layout);
                    }
                    if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(fancy_bindi_layout);
                    }
                    if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(shape_bindi_layout);
                    }
                    if (jhumka_layout.getVisibility() == View.VISIBLE) {
                        collapse(jhumka_layout);
                    }
                    if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(long_bindi_layout);
                    }
                    if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(forehead_tikka_layout);
                    }
                    if (necklace_layout.getVisibility() == View.VISIBLE) {
                        collapse(necklace_layout);
                    }
                }
            }
        });

        long_bindi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                unselected();
                if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                    long_bindi_img.setImageResource(R.drawable.long_bindi_wht);
                    collapse(long_bindi_layout);
                } else {
                    long_bindi_img.setImageResource(R.drawable.long_bindi);
                    expand(long_bindi_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(round_bindi_layout);
                    }
                    if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(fancy_bindi_layout);
                    }
                    if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(shape_bindi_layout);
                    }
                    if (jhumka_layout.getVisibility() == View.VISIBLE) {
                        collapse(jhumka_layout);
                    }
                    if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(maang_tikka_layout);
                    }
                    if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(forehead_tikka_layout);
                    }
                    if (necklace_layout.getVisibility() == View.VISIBLE) {
                        collapse(necklace_layout);
                    }
                }
            }
        });

        necklace_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                unselected();
                if (necklace_layout.getVisibility() == View.VISIBLE) {
                    necklace_img.setImageResource(R.drawable.necklace_wht);
                    collapse(necklace_layout);
                } else {
                    necklace_img.setImageResource(R.drawable.necklace);
                    expand(necklace_layout);
                    if (zoom_rel.getVisibility() == View.VISIBLE) {
                        collapse(zoom_rel);
                    }
                    if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(long_bindi_layout);
                    }
                    if (jiostick_layout.getVisibility() == View.VISIBLE) {
                        collapse(jiostick_layout);
                    }
                    if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(round_bindi_layout);
                    }
                    if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(fancy_bindi_layout);
                    }
                    if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                        collapse(shape_bindi_layout);
                    }
                    if (jhumka_layout.getVisibility() == View.VISIBLE) {
                        collapse(jhumka_layout);
                    }
                    if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(maang_tikka_layout);
                    }
                    if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                        collapse(forehead_tikka_layout);
                    }
                }
            }
        });

        donebtnrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                removeImageViewControll();
                saveDialog();
            }
        });

        // array_lock was cleared above, so the list starts empty. Later changes come from
        // rebuilding the adapter, not from notifying it.
        LockListAdapter lockListAdapter = new LockListAdapter(this, array_lock);
        Setlock_list.setAdapter(lockListAdapter);


        // These four were already looked up earlier, and looking them up again returns the same
        // views. Every grid uses five columns.
        rv_round_bindi = (RecyclerView) findViewById(R.id.rv_round_bindi);
        rv_round_bindi.hasFixedSize();
        rv_round_bindi.setLayoutManager(new GridLayoutManager(this, 5));

        rv_fancy_bindi = (RecyclerView) findViewById(R.id.rv_fancy_bindi);
        rv_fancy_bindi.hasFixedSize();
        rv_fancy_bindi.setLayoutManager(new GridLayoutManager(this, 5));

        rv_shape_bindi = (RecyclerView) findViewById(R.id.rv_shape_bindi);
        rv_shape_bindi.hasFixedSize();
        rv_shape_bindi.setLayoutManager(new GridLayoutManager(this, 5));

        rv_Jhumkaa = (RecyclerView) findViewById(R.id.rv_Jhumkaa);
        rv_Jhumkaa.hasFixedSize();
        rv_Jhumkaa.setLayoutManager(new GridLayoutManager(this, 5));

        rv_maang_tikka = (RecyclerView) findViewById(R.id.rv_maang_tikka);
        rv_maang_tikka.hasFixedSize();
        rv_maang_tikka.setLayoutManager(new GridLayoutManager(this, 5));

        rv_forehead_tika = (RecyclerView) findViewById(R.id.rv_forehead_tika);
        rv_forehead_tika.hasFixedSize();
        rv_forehead_tika.setLayoutManager(new GridLayoutManager(this, 5));

        rv_long_bindi = (RecyclerView) findViewById(R.id.rv_long_bindi);
        rv_long_bindi.hasFixedSize();
        rv_long_bindi.setLayoutManager(new GridLayoutManager(this, 5));

        rv_necklace = (RecyclerView) findViewById(R.id.rv_necklace);
        rv_necklace.hasFixedSize();
        rv_necklace.setLayoutManager(new GridLayoutManager(this, 5));


        // Builds each category's asset path list, adapter and click handling. This has to run
        // after the RecyclerViews and their layout managers are set up just above.
        round_bindi_btn();
        fancy_bindi_btn();
        shape_bindi_btn();
        jhumka_btn();
        maang_tikka_btn();
        forehead_tikka_btn();
        long_bindi_btn();
        necklace_btn();
        // Toggles the panel that holds the list of added stickers.
        lay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                if (list_view_lay.getVisibility() == View.VISIBLE) {
                    collapse(list_view_lay);
                } else {
                    expand(list_view_lay);
                }
            }
        });


    }

    /**
     * Sets all eight category icons to their white (inactive) drawables; the callers then switch
     * the active one back to its coloured drawable.
     */
    public void unselected() {
        round_bindi_img.setImageResource(R.drawable.round_bindi_wht);
        fancy_bindi_img.setImageResource(R.drawable.fancy_bindi_wht);
        shape_bindi_img.setImageResource(R.drawable.shape_bindi_wht);
        jhumka_img.setImageResource(R.drawable.jhumka_wht);
        forehead_tikka_img.setImageResource(R.drawable.forehead_tikka_wht);
        maang_tikka_img.setImageResource(R.drawable.maang_tikka_wht);
        long_bindi_img.setImageResource(R.drawable.long_bindi_wht);
        necklace_img.setImageResource(R.drawable.necklace_wht);
    }

    /**
     * Runs on every focus change, whether focus is gained or lost, and each time it resizes
     * Mainrellayout from the cropped image minus a width-based allowance that depends on
     * AppHelper.ratio. The result is also stored in AppHelper.weight_val and AppHelper.height_val.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int originalWidth = 0;
        int originalHeight = 0;
        // Assumes Mainrellayout sits in a RelativeLayout, and it calls AppHelper.crop_img without
        // a null check.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) Mainrellayout.getLayoutParams();
        Bitmap backImage = AppHelper.crop_img;
        Drawable drawable = new BitmapDrawable(getResources(), backImage);
        // If either intrinsic side is 0, both originalWidth and originalHeight stay 0.
        if (drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            originalWidth = drawable.getIntrinsicWidth();
            originalHeight = drawable.getIntrinsicHeight();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // This local shadows the width field, which is left unchanged here.
        int width = displayMetrics.widthPixels;

        // Example with a screen width of 1080: h = 120, b = 1080 / 288 = 3 (integer division), m =
        // 123. A portrait image loses 123 px of width, a landscape one loses 120 px of height, and
        // a square image is left as it is.
        if (AppHelper.ratio == 916) {
            int h = width / 9;
            int b = width / 288;
            int m = h + b;

            if (originalHeight > originalWidth) {
                originalWidth = drawable.getIntrinsicWidth() - m;
            } else if (originalHeight < originalWidth) {
                originalHeight = drawable.getIntrinsicHeight() - h;
            }
        } else if (AppHelper.ratio == 11) {
            // Example with a screen width of 1080: h = 180, b = 45, m = 225, so a portrait image
            // loses 225 px of width. The landscape branch recomputes h as 1080 / 9 = 120 before
            // subtracting it from the height.
            int h = width / 6;
            int b = width / 24;
            int m = h + b;
            if (originalHeight > originalWidth) {
                originalWidth = drawable.getIntrinsicWidth() - m;
            } else if (originalHeight < originalWidth) {
                h = width / 9;
                originalHeight = drawable.getIntrinsicHeight() - h;
            }
        }
        // For any ratio other than 916 and 11, 34 included, the image's intrinsic size is used
        // unchanged.
        AppHelper.weight_val = originalWidth;
        AppHelper.height_val = originalHeight;
        // The same numbers become the layout size, so the saved render later takes this size.
        layoutParams.width = originalWidth;
        layoutParams.height = originalHeight;
        Mainrellayout.setLayoutParams(layoutParams);
    }

    /**
     * Builds the 30 asset paths round_bindi/round_1.png through round_bindi/round_30.png. The
     * adapter shows them, and a tap turns the chosen one into a sticker.
     */
    public void round_bindi_btn() {
        round_bindi_list = new String[30];
        for (int i = 0; i < this.round_bindi_list.length; i++) {
            try {
                round_bindi_list[i] = "round_bindi/" + "round_" + (i + 1) + ".png";

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        roundBindiAdapter = new round_bindi_Adapter(this, round_bindi_list);
        rv_round_bindi.setAdapter(roundBindiAdapter);
        // RecyclerItemClickListener supplies the tapped adapter position, and that position
        // indexes straight into round_bindi_list.
        rv_round_bindi.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_round_bindi, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    // If the asset cannot be opened, the IOException is only logged and
                    // stickerDrawable stays null, but AddImageSticker is still called, with
                    // AppHelper.dra set to null.
                    InputStream inputStream = assets.open(round_bindi_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The name is the prefix, the 1-based item number and the current sticker count
                // joined as text; item 5 picked while 2 stickers exist gives "round_bindi_list52".
                // This name is also the sticker view's text, which setlockclick and deleteItem
                // match on.
                String stickerName = "round_bindi_list" + (position + 1) + array_lock.size();
                // AddImageSticker reads AppHelper.dra as the sticker's icon and sets it back to
                // null when it finishes, so it must be set just before the call.
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Same flow as round_bindi_btn with the 27 assets fancy_bindi/fancy_1.png to fancy_27.png.
     * Sticker names start with "Eyebrow".
     */
    public void fancy_bindi_btn() {
        fancy_bindi_list = new String[27];
        for (int i = 0; i < this.fancy_bindi_list.length; i++) {
            try {
                fancy_bindi_list[i] = "fancy_bindi/" + "fancy_" + (i + 1) + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        fancyBindiAdapter = new fancy_bindi_Adapter(this, fancy_bindi_list);
        rv_fancy_bindi.setAdapter(fancyBindiAdapter);
        rv_fancy_bindi.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_fancy_bindi, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    InputStream inputStream = assets.open(fancy_bindi_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String stickerName = "Eyebrow" + (position + 1) + array_lock.size();
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Same flow with the 15 assets shape_bindi/shape_1.png to shape_15.png, shown through
     * Eyeliner_Adapter. Sticker names start with "Eyeliner".
     */
    public void shape_bindi_btn() {
        shape_bindi_list = new String[15];
        for (int i = 0; i < this.shape_bindi_list.length; i++) {
            try {
                shape_bindi_list[i] = "shape_bindi/" + "shape_" + (i + 1) + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Eyeliner_Adapter shape_bindi_adapter = new Eyeliner_Adapter(this, shape_bindi_list);
        rv_shape_bindi.setAdapter(shape_bindi_adapter);
        rv_shape_bindi.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_shape_bindi, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    InputStream inputStream = assets.open(shape_bindi_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String stickerName = "Eyeliner" + (position + 1) + array_lock.size();
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Same flow with the 21 assets Jhumkaa/jhumkaa_1.png to jhumkaa_21.png. Sticker names start
     * with "Lips".
     */
    public void jhumka_btn() {
        Jhumkaa_list = new String[21];
        for (int i = 0; i < this.Jhumkaa_list.length; i++) {
            try {
                Jhumkaa_list[i] = "Jhumkaa/" + "jhumkaa_" + (i + 1) + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Jhumkaa_Adapter jhumka_adapter = new Jhumkaa_Adapter(this, Jhumkaa_list);
        rv_Jhumkaa.setAdapter(jhumka_adapter);
        rv_Jhumkaa.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_Jhumkaa, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    InputStream inputStream = assets.open(Jhumkaa_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String stickerName = "Lips" + (position + 1) + array_lock.size();
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Same flow with the 15 assets maang_tikka/maang_tikka_1.png to maang_tikka_15.png. Sticker
     * names start with "blush".
     */
    public void maang_tikka_btn() {
        maang_tikka_list = new String[15];
        for (int i = 0; i < this.maang_tikka_list.length; i++) {
            try {
                maang_tikka_list[i] = "maang_tikka/" + "maang_tikka_" + (i + 1) + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        maang_tikka_Adapter maang_tikka_recycler_adapter = new maang_tikka_Adapter(this, maang_tikka_list);
        rv_maang_tikka.setAdapter(maang_tikka_recycler_adapter);
        rv_maang_tikka.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_maang_tikka, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    InputStream inputStream = assets.open(maang_tikka_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String stickerName = "blush" + (position + 1) + array_lock.size();
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Same flow with the 15 assets forehead_tika/forehead_1.png to forehead_15.png. Sticker names
     * start with "earing".
     */
    public void forehead_tikka_btn() {
        forehead_tika_list = new String[15];
        for (int i = 0; i < this.forehead_tika_list.length; i++) {
            try {
                forehead_tika_list[i] = "forehead_tika/" + "forehead_" + (i + 1) + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        forehead_tika_Adapter forehead_tika_recycler_adapter = new forehead_tika_Adapter(this, forehead_tika_list);
        rv_forehead_tika.setAdapter(forehead_tika_recycler_adapter);
        rv_forehead_tika.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_forehead_tika, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    InputStream inputStream = assets.open(forehead_tika_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String stickerName = "earing" + (position + 1) + array_lock.size();
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Same flow with the 15 assets necklace/neck_1.png to neck_15.png. Sticker names start with
     * "neck".
     */
    public void necklace_btn() {
        neck_list = new String[15];
        for (int i = 0; i < this.neck_list.length; i++) {
            try {
                neck_list[i] = "necklace/" + "neck_" + (i + 1) + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Necklace_Adapter necklace_adapter = new Necklace_Adapter(this, neck_list);
        rv_necklace.setAdapter(necklace_adapter);
        rv_necklace.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_necklace, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    InputStream inputStream = assets.open(neck_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String stickerName = "neck" + (position + 1) + array_lock.size();
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Same flow with the 23 assets long_bindi/long_1.png to long_23.png. Sticker names start with
     * "lashes".
     */
    public void long_bindi_btn() {
        long_bindi_list = new String[23];
        for (int i = 0; i < this.long_bindi_list.length; i++) {
            try {
                long_bindi_list[i] = "long_bindi/" + "long_" + (i + 1) + ".png";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long_bindi_Adapter long_bindi_recycler_adapter = new long_bindi_Adapter(this, long_bindi_list);
        rv_long_bindi.setAdapter(long_bindi_recycler_adapter);
        rv_long_bindi.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_long_bindi, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Drawable stickerDrawable = null;
                try {
                    InputStream inputStream = assets.open(long_bindi_list[position]);
                    stickerDrawable = Drawable.createFromStream(inputStream, null);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String stickerName = "lashes" + (position + 1) + array_lock.size();
                AppHelper.dra = stickerDrawable;
                AddImageSticker(stickerName);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Slides a panel open over 500 ms by growing its layout height from 1 px to its measured
     * height, then leaves it at WRAP_CONTENT so the panel can resize after the animation.
     */
    public static void expand(final View v) {
        // The measured height taken here becomes the animation's target; the layout-param
        // constants are passed as the measure specs.
        v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        // The view is made VISIBLE at 1 px so it can take part in layout while the animation grows
        // it.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The height grows linearly; with a target of 400 px, interpolatedTime 0.5 gives
                // 200 px. On the final frame it switches to WRAP_CONTENT instead of the fixed
                // target.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the animation framework that each frame changes the view's
                // bounds.
                return true;
            }
        };

        a.setDuration(500);
        v.startAnimation(a);
    }

    /**
     * Shrinks a panel over 500 ms from its last measured height down to 0 and marks it GONE on the
     * final frame. Callers check getVisibility() right away, but the state only changes when the
     * animation ends.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    // Height shrinks linearly; from 400 px, interpolatedTime 0.25 gives 400 - 100
                    // = 300 px.
                    layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(500);
        v.startAnimation(a);
    }

    /**
     * Mirrors the selected sticker left to right. The mirrored image also replaces that sticker's
     * array_lock icon, so later tilt and opacity changes start from the mirrored version.
     */
    public static void updateopendialog(final Activity ctx) {

        getbitmapimg();
        if (AppHelper.dra != null) {
            // Assumes the selected sticker's image is a BitmapDrawable; another drawable type
            // would throw ClassCastException here.
            Bitmap bitmap = ((BitmapDrawable) AppHelper.dra).getBitmap();
            Flipbitmap = flip(bitmap, FLIP_HORIZONTAL);
            AppHelper.dra = new BitmapDrawable(ctx.getResources(), Flipbitmap);
            lockListClass = new LockListClass();
            lockListClass.stickertext = AppHelper.select_txt;
            lockListClass.icon = AppHelper.dra;
            // A new entry is stored under the current AppHelper.select_txt. unlockposition must be
            // a valid index, or set throws.
            array_lock.set(AppHelper.unlockposition, lockListClass);
            setbitmapimg();
        }
    }

    /**
     * Returns a mirrored copy for FLIP_HORIZONTAL and null for any other type, so callers must
     * only pass that constant.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_HORIZONTAL) {
            // Scaling x by -1 mirrors the image; createBitmap then moves it back into the visible
            // area, so the output has the same width and height as src.
            matrix.preScale(-1, 1);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Simulates tilting the bitmap in 3D. android.graphics.Camera rotates about the x axis (top
     * and bottom lean) and the y axis (left and right lean), and its projection becomes a 2D
     * Matrix. The result is drawn into a new bitmap of the same size.
     */
    public static Bitmap d3rotaion(Bitmap bmp, int xangle, int yangle) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Matrix mMatrix = new Matrix();
        int Value_X_Center = w / 2;
        int Value_Y_Center = h / 2;
        Camera mCamera = new Camera();
        mCamera.save();
        //Rotation of X Y Z axis values 
        mCamera.translate(0.0f, 0.0f, 0.0f);
        // The angles are in degrees; 0 and 0 leave the image unchanged.
        mCamera.rotateX(xangle);
        mCamera.rotateY(yangle);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        // Moving the image so its centre sits at the origin before the camera transform and back
        // afterwards makes it tilt about its centre; for a 200x100 bitmap the shift is (-100, -50)
        // and then (+100, +50).
        mMatrix.preTranslate(-Value_X_Center, -Value_Y_Center);
        mMatrix.postTranslate(Value_X_Center, Value_Y_Center);
        // The output keeps the source size and config, so a tilted corner that is projected
        // outside it is cut off and uncovered areas stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(w, h, bmp.getConfig());
        Paint paint = new Paint();
        // Filtering, antialiasing and dithering smooth the resampled pixels of the tilted image.
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setDither(true);
        new Canvas(bitmap).drawBitmap(bmp, mMatrix, paint);
        return bitmap;
    }

    /**
     * Removes every array_lock entry whose name equals namesr, then selects the last remaining
     * entry (if any) and rebinds the list. It does not remove the matching sticker view from
     * frame_output.
     */
    public static void deleteItem(String namesr, final Activity ctx) {
        for (int i = 0; i < array_lock.size(); i++) {
            String stickerName = array_lock.get(i).stickertext;
            if (stickerName.equals(namesr)) {
                array_lock.remove(i);
                // Stepping back one index after a removal makes the next pass check the entry that
                // just moved into this slot, so two matches in a row are both removed.
                i--;
            }
        }
        // When the list becomes empty, AppHelper.select_txt and unlockposition keep their old
        // values.
        if (array_lock.size() != 0) {
            AppHelper.select_txt = array_lock.get(array_lock.size() - 1).stickertext;
            AppHelper.unlockposition = array_lock.size() - 1;
        }
        LockListAdapter lockListAdapter = new LockListAdapter(ctx, array_lock);
        Setlock_list.setAdapter(lockListAdapter);
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; a view with zero width or
     * height makes createBitmap throw.
     */
    private Bitmap onsave(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        view.draw(c);
        return screenshot;
    }


    /**
     * The container of sticker views. It is static because the static helpers below reach it
     * without an instance; they walk its children in drawing order.
     */
    static RelativeLayout frame_output;

    /**
     * Touching a sticker first clears every selection border, makes that sticker the current one
     * (its name and its array_lock index) and closes the adjust panel.
     */
    @Override
    public void onTouchDown(View v) {
        removeImageViewControll();
        String name = ((AutofitCusTextView) v).getText();
        AppHelper.select_txt = name;
        setlockclick(name);
        if (jiostick_layout.getVisibility() == View.VISIBLE) {
            collapse(jiostick_layout);
        }
    }

    @Override
    public void onTouchUp(View v) {
        // When a touch ends, the adjust panel opens if it is hidden and every category grid
        // closes, so the tilt and opacity bars are ready for the sticker just touched.
        if (jiostick_layout.getVisibility() == View.GONE) {
            expand(jiostick_layout);
            unselected();
            collapse(fancy_bindi_layout);
            collapse(shape_bindi_layout);
            collapse(jhumka_layout);
            collapse(forehead_tikka_layout);
            collapse(long_bindi_layout);
            collapse(necklace_layout);
            collapse(maang_tikka_layout);
            collapse(round_bindi_layout);
        }
    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onEdit(View v, String s) {

    }

    @Override
    public void onDelete() {

    }

    /**
     * Moves every sticker that shows its border by i pixels horizontally. The border is how
     * selection is marked, so normally only the current sticker moves.
     */
    public void setx(float i) {
        int childCount = frame_output.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = frame_output.getChildAt(i2);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                if (sticker.getBorderVisibility()) {
                    sticker.setX(sticker.getX() + i);
                }
            }
        }
    }

    /**
     * Moves every bordered sticker by fs pixels vertically; positive values move it down.
     */
    public void sety(float fs) {
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                if (sticker.getBorderVisibility()) {
                    sticker.setY(sticker.getY() + fs);
                }
            }
        }
    }

    /**
     * Returns the text of the bordered sticker, or "" if none has a border. If several have
     * borders, the last one in child order wins.
     */
    public static String gettext() {
        String selectedText = "";
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                if (sticker.getBorderVisibility()) {
                    selectedText = sticker.getText();
                }
            }
        }
        return selectedText;
    }

    /**
     * Copies the bordered sticker's image into AppHelper.dra. With no bordered sticker, dra keeps
     * its previous value, and any exception is only logged.
     */
    public static void getbitmapimg() {
        try {
            int childCount = frame_output.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = frame_output.getChildAt(i);
                if (childAt instanceof AutofitCusTextView) {
                    AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                    if (sticker.getBorderVisibility()) {
                        AppHelper.dra = sticker.getbgimg();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes AppHelper.dra onto every bordered sticker, which is how the tilt, opacity and flip
     * results reach the screen.
     */
    public static void setbitmapimg() {
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                if (sticker.getBorderVisibility()) {
                    sticker.setbgimg(AppHelper.dra);
                }
            }
        }

    }


    /**
     * Sets the text colour on selected text stickers only.
     */
    private void updateColor(int color) {
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                if (sticker.getBorderVisibility()) {
                    sticker.setTextColor(color);
                }

            }
        }
    }

    /**
     * Sets the text shadow colour on bordered stickers only.
     */
    private void updateShadowColor(int color) {
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                if (sticker.getBorderVisibility()) {
                    sticker.setTextShadowColor(color);
                }

            }
        }
    }

    /**
     * Passes the progress value on as the shadow setting of each bordered sticker.
     */
    private void updateShadow_spread(int progress) {
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView sticker = (AutofitCusTextView) childAt;
                if (sticker.getBorderVisibility()) {
                    sticker.setTextShadowProg(progress);
                }

            }
        }
    }

    /**
     * Replaces the text of each bordered sticker. That text is also the name setlockclick and
     * deleteItem match against, so renaming a sticker separates it from its array_lock entry.
     */
    public static void updatetxt(String str) {
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                AutofitCusTextView txt = (AutofitCusTextView) childAt;
                if (txt.getBorderVisibility()) {
                    txt.setText(str);
                }
            }
        }

    }

    /**
     * Selects the sticker whose text equals cstr, deselects the rest and points
     * AppHelper.unlockposition at its array_lock entry. The text set in
     * AddImageSticker serves as the sticker's name. Matching is exact String.equals, so a null
     * cstr throws.
     */
    public static void setlockclick(String cstr) {
        // The last array_lock entry with a matching name wins; if no entry matches, unlockposition
        // keeps its old value.
        for (int i = 0; i < array_lock.size(); i++) {
            if (cstr.equals(array_lock.get(i).stickertext)) {
                AppHelper.unlockposition = i;
            }
        }
        int childCount = frame_output.getChildCount();
        // The first three children are skipped, and every later child is cast to
        // AutofitCusTextView, so the code requires frame_output to hold exactly three other views
        // ahead of the stickers.
        for (int i = 3; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            AutofitCusTextView sticker = (AutofitCusTextView) childAt;
            // This true is overwritten on the next line by the match test.
            sticker.setBorderVisibility(true);

            if (cstr.equals(sticker.getText())) {
                sticker.setBorderVisibility(true);
                // bringToFront moves the matching sticker to the end of the child list, so it is
                // drawn above the others and gets touches first.
                childAt.bringToFront();
            } else {
                sticker.setBorderVisibility(false);
            }
        }
    }

    /**
     * Hides the selection border on every sticker view of either type, leaving no sticker selected
     * for the border-based helpers.
     */
    public void removeImageViewControll() {
        int childCount = frame_output.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = frame_output.getChildAt(i);
            if (childAt instanceof AutofitCusTextView) {
                ((AutofitCusTextView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof MainStickerView) {
                ((MainStickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * When 1, the next AddImageSticker reuses the last child of frame_output instead of adding a
     * new view. Code in this class only resets it to 0.
     */
    static int sticker_value = 0;

    /**
     * Adds a sticker named namesticker whose image is AppHelper.dra. It opens the adjust panel
     * with neutral bars, closes any open grid, appends the name/icon pair to array_lock, adds or
     * reuses a sticker view, rebinds the list and selects the new sticker. Any exception is
     * swallowed, and dra is cleared at the end in every case.
     */
    public void AddImageSticker(String namesticker) {
        try {
            // The bars are only reset when the panel was hidden; if it is already open, they keep
            // their last positions for the new sticker.
            if (jiostick_layout.getVisibility() == View.GONE) {
                expand(jiostick_layout);
                seekbar_xangle.setProgress(87);
                seekbar_yangle.setProgress(87);
                seekbar_opacity.setProgress(220);
            }
            if (round_bindi_layout.getVisibility() == View.VISIBLE) {
                collapse(round_bindi_layout);
            }
            if (fancy_bindi_layout.getVisibility() == View.VISIBLE) {
                collapse(fancy_bindi_layout);
            }
            if (shape_bindi_layout.getVisibility() == View.VISIBLE) {
                collapse(shape_bindi_layout);
            }
            if (jhumka_layout.getVisibility() == View.VISIBLE) {
                collapse(jhumka_layout);
            }
            if (maang_tikka_layout.getVisibility() == View.VISIBLE) {
                collapse(maang_tikka_layout);
            }
            if (forehead_tikka_layout.getVisibility() == View.VISIBLE) {
                collapse(forehead_tikka_layout);
            }
            if (long_bindi_layout.getVisibility() == View.VISIBLE) {
                collapse(long_bindi_layout);
            }
            if (necklace_layout.getVisibility() == View.VISIBLE) {
                collapse(necklace_layout);
            }

            // The new sticker becomes the selected one. Its name is appended, so it sits at index
            // size - 1, which setlockclick then stores in unlockposition.
            AppHelper.select_txt = namesticker;
            AppHelper.img_bg = 0;
            lockListClass = new LockListClass();
            lockListClass.stickertext = namesticker;
            lockListClass.icon = AppHelper.dra;

            array_lock.add(lockListClass);
            // Borders are cleared before the view is added, so afterwards only the new sticker
            // ends up selected.
            removeImageViewControll();

            // Add the sticker view
            TextStickerDetail textinfo = new TextStickerDetail(1, " ", " ", Color.parseColor("#4149b6"), 100, Color.parseColor("#7641b6"), 5, "0", 0, 255, 0.0f, 0.0f, 200, 200, 0.0f, "", 1);
            textinfo.setPOS_X(0);
            textinfo.setPOS_Y(0);

            // Every new sticker starts at the top-left corner of frame_output with a size of 200 x
            // 100 dp, converted to pixels for this screen.
            textinfo.setWIDTH(HelperImgFunctions.dpToPx(this, 200));
            textinfo.setHEIGHT(HelperImgFunctions.dpToPx(this, 100));

            // The name is stored as the sticker's text so selection and deletion can find the view
            // by name. The fully transparent text and shadow colours keep that text from showing.
            textinfo.setTEXT(namesticker);
            textinfo.setFONT_NAME("textfont.ttf");
            textinfo.setTEXT_COLOR(Color.parseColor("#00000000"));
            textinfo.setTEXT_ALPHA(100);

            textinfo.setSHADOW_COLOR(Color.parseColor("#00000000"));
            textinfo.setSHADOW_PROG(1);

            textinfo.setBG_COLOR(0);
            textinfo.setBG_DRAWABLE("0");
            textinfo.setBG_ALPHA(255);

            textinfo.setROTATION(0);
            // The reuse path assumes the last child is an AutofitCusTextView; any other view type
            // would throw, and the catch below would hide the failure.
            if (sticker_value == 1) {
                AutofitCusTextView localAutofitCusTextView = (AutofitCusTextView) frame_output.getChildAt(frame_output.getChildCount() - 1);
                localAutofitCusTextView.setTextInfo(textinfo);
                sticker_value = 0;
            } else {
                currentTextSticker = new AutofitCusTextView(this);
                frame_output.addView(currentTextSticker);
                currentTextSticker.setTextInfo(textinfo);
                // Registers this activity for the sticker's touches, which makes onTouchDown
                // select it and onTouchUp open the adjust panel.
                currentTextSticker.setOnTouchCallbackListener(this);
                currentTextSticker.setBorderVisibility(false);
            }

            LockListAdapter lockListAdapter = new LockListAdapter(this, array_lock);
            Setlock_list.setAdapter(lockListAdapter);
            // Borders the new sticker and brings it to the front. Its name is unique only as long
            // as the position and count digits do not run together into a name already in use.
            setlockclick(namesticker);
        } catch (Exception e) {

        }
        // Runs after both success and failure, so a drawable left over in AppHelper.dra never
        // slips into the next sticker.
        AppHelper.dra = null;
    }

    Animation push_animation;

    //Open Dialog
    public void saveDialog() {
        // Shows a confirmation dialog. "No" only closes it, while save resets the zoom, renders
        // the photo area and hands the result to the next screen.
        dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.save_dialog);
        final TextView No_btn = (TextView) dialog.findViewById(R.id.No_btn);
        final TextView save_btn = (TextView) dialog.findViewById(R.id.save_btn);
        No_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                // The zoom scale goes back to 1 before rendering; margins set by the scroll bars
                // are left as they are.
                mainrel.setScaleX(1.f);
                mainrel.setScaleY(1.0f);
                // Runs on the UI thread before the task starts, so the bitmap already exists when
                // doInBackground reads it. It is null if rendering fails.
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
     * Renders view into a new ARGB_8888 bitmap. A view that was never measured is measured
     * and laid out at the origin first; otherwise it is drawn at its current size. Returns null if
     * anything throws, such as createBitmap on a zero width or height.
     */
    public static Bitmap loadBitmapFromView(View view) {
        try {
            if (view.getMeasuredHeight() <= 0) {

                view.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.draw(canvas);
                return bitmap;
            } else {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Laying the view out again at its current bounds keeps its size and position
                // unchanged while it is drawn to the canvas.
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                view.draw(canvas);
                return bitmap;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    // Hands the rendered bitmap over and opens the filter screen
    public class GetStatusTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(MakeUpActivity.this);
            // Not cancelable, so the user cannot dismiss it while the hand-off runs; onPostExecute
            // closes it.
            pDialog.setMessage("Wait for a second ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // The background step only passes the bitmap through the shared static; the next
            // screen is expected to read it from there.
            AppHelper.tempbitmap = drawing;
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
            // Runs on the UI thread after the hand-off, then starts the filter screen and finishes
            // this activity.
            ImageFilterScreen();
        }
    }


    /**
     * Returns a copy of src with its alpha scaled by value/255. The new ARGB_8888 bitmap starts
     * fully transparent, and src is drawn onto it through a Paint with that alpha, so a pixel at
     * alpha 255 drawn with value 128 ends at about 128.
     */
    public Bitmap makeTransparent(Bitmap src, int value) {
        Bitmap bm = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(bm);
        myCanvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(value);
        myCanvas.drawBitmap(src, 0, 0, paint);
        return bm;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An interstitial is requested on every resume, and a newly loaded ad replaces the
        // previous reference.
        AdMobConsent();
    }

    private void AdMobConsent()
    {
        // Loads ads only when the REMOVE_ADS flag saved in FastSave is false and
        // EUGeneralClass.isOnline reports a connection.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false))
        {
            if (EUGeneralClass.isOnline(this))
            {
                AdsProcess();
            }
        }
    }

    // ads process code start
    private void AdsProcess()
    {
        // Also requires the GOOGLE_PLAY_STORE_USER_ONLY flag to be true; otherwise no ad is
        // requested.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false))
        {
            LoadAdMobInterstitialAd();
        }
    }

    private void LoadAdMobInterstitialAd()
    {
        try {
            interstitial_adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so a back press before onAdLoaded finds the reference null
            // and leaves without an ad.
            InterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The ad_mob_interstitial reference will be null until
                    // an ad is loaded.
                    ad_mob_interstitial = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Handle the error
                    ad_mob_interstitial = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is tried only when GOOGLE_PLAY_STORE_USER_ONLY is true and REMOVE_ADS
        // is false; in every other case the screen closes at once.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false))
        {
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false))
            {
                ShowAdMobInterstitialAd();
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }
    }

    private void ShowAdMobInterstitialAd()
    {
        if (ad_mob_interstitial != null)
        {
            // The ad is shown only while the app process is at least STARTED; otherwise the screen
            // just closes.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                DisplayInterstitialAd();
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }
    }

    /**
     * Once the ad is shown, leaving waits for its dismissal, because BackScreen runs from
     * onAdDismissedFullScreenContent, or from onAdFailedToShowFullScreenContent. is_show_open_ad is
     * set to false here and back to true in BackScreen.
     */
    private void DisplayInterstitialAd()
    {
        if (ad_mob_interstitial != null)
        {
            ad_mob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.e("TAG", "The ad was dismissed.");
                    BackScreen();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.e("TAG", "The ad failed to show.");
                    BackScreen();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    ad_mob_interstitial = null;
                    Log.e("TAG", "The ad was shown.");
                }
            });
        }
        // The screen is not finished here; it closes when the ad is dismissed or fails to show,
        // through the callbacks set above.
        ad_mob_interstitial.show(this);
        EUGeneralHelper.is_show_open_ad = false;
    }
    private void BackScreen()
    {
        // Sets the shared is_show_open_ad flag back to true before finishing, undoing the false
        // set when the interstitial was shown.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        AppConstants.overridePendingTransitionExit(this);
    }
    private void ImageFilterScreen()
    {
        // This activity is finished right after the start, so going back from the filter screen
        // does not return here.
        startActivity(new Intent(MakeUpActivity.this, ImageFilterActivity.class));
        finish();
    }

}
