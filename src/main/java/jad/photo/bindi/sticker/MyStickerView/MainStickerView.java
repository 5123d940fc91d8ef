package jad.photo.bindi.sticker.MyStickerView;

import android.content.Context;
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

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
    }

    /**
     * Callbacks of a sticker, the same as AutofitCusTextView's.
     */
    public interface TouchEventListener extends AutofitCusTextView.TouchEventListener {
    }
}
