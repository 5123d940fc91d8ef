package jad.photo.bindi.sticker.MyStickerView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An image sticker that only keeps its selection state; the screens test for it beside
 * AutofitCusTextView.
 */
public class MainStickerView extends FrameLayout {

    private boolean borderVisible;

    public MainStickerView(Context context) {
        super(context);
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
    }

    /**
     * Callbacks of a sticker; the same as AutofitCusTextView.TouchEventListener.
     */
    public interface TouchEventListener {
        void onTouchDown(View v);

        void onTouchUp(View v);

        void onDoubleTap();

        void onEdit(View v, String text);

        void onDelete();
    }
}
