package jad.photo.bindi.sticker.MyStickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jad.photo.bindi.sticker.AppHelper;
import jad.photo.bindi.sticker.ImageFilterActivity;
import jad.photo.bindi.sticker.MakeUpActivity;
import jad.photo.bindi.sticker.R;

/**
 * A sticker in frame_output: an image with a text over it, the text auto-sized to the box. While
 * selected it shows a border and three controls: delete (top-left), edit (top-right) and a
 * scale/rotate handle (bottom-right). Dragging the sticker moves it.
 */
public class AutofitCusTextView extends FrameLayout {

    /**
     * Callbacks of a sticker, to the screen that holds it.
     */
    public interface TouchEventListener {
        void onTouchDown(View v);

        void onTouchUp(View v);

        void onDoubleTap();

        void onEdit(View v, String text);

        void onDelete();
    }

    private final ImageView image;
    private final TextView text;
    private final ImageView deleteControl, editControl, rotateControl;
    private final Paint borderPaint = new Paint();
    private final GestureDetector gestureDetector;
    private final int controlSize;
    private TouchEventListener listener;
    private boolean borderVisible;
    private int shadowColor;
    private float shadowRadius;
    /** Last raw finger position of a drag. */
    private float lastX, lastY;
    /** State of a scale/rotate gesture: centre and start values, in parent coordinates. */
    private final int[] parentLoc = new int[2];
    private float centreX, centreY, startAngle, startDist, startRotation;
    private int startWidth, startHeight;

    public AutofitCusTextView(Context context) {
        super(context);
        controlSize = HelperImgFunctions.dpToPx(context, 24);
        int inset = controlSize / 2;

        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, content(inset));

        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        addView(text, content(inset));

        deleteControl = control(R.drawable.sticker_delete, Gravity.TOP | Gravity.START);
        editControl = control(R.drawable.sticker_edit, Gravity.TOP | Gravity.END);
        rotateControl = control(R.drawable.sticker_rotate, Gravity.BOTTOM | Gravity.END);
        deleteControl.setOnClickListener(v -> delete());
        editControl.setOnClickListener(v -> edit());
        rotateControl.setOnTouchListener((v, e) -> scaleRotate(e));

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(HelperImgFunctions.dpToPx(context, 2));

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
        setBorderVisibility(false);
    }

    private LayoutParams content(int inset) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(inset, inset, inset, inset);
        return lp;
    }

    private ImageView control(int drawable, int gravity) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(drawable);
        addView(v, new LayoutParams(controlSize, controlSize, gravity));
        return v;
    }

    /**
     * Applies position, size, rotation, text, font, colours and shadow of info, and takes
     * AppHelper.dra as the image when one is waiting.
     */
    public void setTextInfo(TextStickerDetail info) {
        setX(info.getPOS_X());
        setY(info.getPOS_Y());
        setSize(info.getWIDTH(), info.getHEIGHT());
        setRotation(info.getROTATION());
        setText(info.getTEXT());
        setTextFont(info.getFONT_NAME());
        setTextColor(info.getTEXT_COLOR());
        text.setAlpha(info.getTEXT_ALPHA() / 100f);
        shadowColor = info.getSHADOW_COLOR();
        setTextShadowProg(info.getSHADOW_PROG());
        if (AppHelper.dra != null) {
            setbgimg(AppHelper.dra);
        }
    }

    private void setSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the border and the controls, which marks the sticker as selected or not.
     */
    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int visibility = visible ? VISIBLE : GONE;
        deleteControl.setVisibility(visibility);
        editControl.setVisibility(visibility);
        rotateControl.setVisibility(visibility);
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public void setText(String s) {
        text.setText(s);
    }

    public String getText() {
        return text.getText().toString();
    }

    /**
     * Sets the font from an asset path such as font/x.ttf.
     */
    public void setTextFont(String assetPath) {
        text.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTextShadowColor(int color) {
        shadowColor = color;
        text.setShadowLayer(shadowRadius, 0, 0, shadowColor);
    }

    /**
     * Sets the shadow radius in pixels; 0 removes the shadow.
     */
    public void setTextShadowProg(int radius) {
        shadowRadius = radius;
        text.setShadowLayer(shadowRadius, 0, 0, shadowColor);
    }

    /** Returns the image currently shown behind the text. */
    public Drawable getbgimg() {
        return image.getDrawable();
    }

    public void setbgimg(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (borderVisible) {
            float inset = controlSize / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * A touch selects the sticker and drags it by the raw finger movement.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                setBorderVisibility(true);
                lastX = e.getRawX();
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + e.getRawX() - lastX);
                setY(getY() + e.getRawY() - lastY);
                lastX = e.getRawX();
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                break;
        }
        return true;
    }

    /**
     * Removes the sticker from its parent; on the makeup screen also from its sticker list.
     */
    private void delete() {
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onDelete();
        }
        if (!"filter".equals(AppHelper.ActiveAct)) {
            MakeUpActivity.deleteItem(getText(), MakeUpActivity.makeup_activity);
        }
    }

    /**
     * Opens the filter screen's text dialog, or mirrors the image on the makeup screen.
     */
    private void edit() {
        if (listener != null) {
            listener.onEdit(this, getText());
        }
        if ("filter".equals(AppHelper.ActiveAct)) {
            ImageFilterActivity.updateopendialog(ImageFilterActivity.image_filter_activity);
        } else {
            MakeUpActivity.updateopendialog(MakeUpActivity.makeup_activity);
        }
    }

    /**
     * The handle's drag: rotation follows the finger's angle around the centre, size its distance
     * from the centre; the centre stays in place.
     */
    private boolean scaleRotate(MotionEvent e) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        float dx, dy;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ((View) getParent()).getLocationOnScreen(parentLoc);
                startWidth = lp.width;
                startHeight = lp.height;
                centreX = getX() + startWidth / 2f;
                centreY = getY() + startHeight / 2f;
                dx = e.getRawX() - parentLoc[0] - centreX;
                dy = e.getRawY() - parentLoc[1] - centreY;
                startAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
                startDist = (float) Math.hypot(dx, dy);
                startRotation = getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                dx = e.getRawX() - parentLoc[0] - centreX;
                dy = e.getRawY() - parentLoc[1] - centreY;
                setRotation(startRotation + (float) Math.toDegrees(Math.atan2(dy, dx)) - startAngle);
                if (startDist > 0) {
                    float scale = (float) Math.hypot(dx, dy) / startDist;
                    int width = Math.max(2 * controlSize, Math.round(startWidth * scale));
                    int height = Math.max(2 * controlSize, Math.round(startHeight * scale));
                    setSize(width, height);
                    setX(centreX - width / 2f);
                    setY(centreY - height / 2f);
                }
                break;
        }
        return true;
    }
}
