/*
 * Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage), an OpenGL ES 2.0 image renderer. Its
 * real 1.3.0 AAR is served, but it refuses to construct without OpenGL ES 2.0 and can't render
 * under Robolectric. Here the filters' shaders are kept but not run: images pass through unchanged.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class GPUImage {
    private Bitmap image;

    /** Receives one rendered result. */
    public interface ResponseListener<T> {
        void response(T item);
    }

    public GPUImage(Context context) {
    }

    /** Accepted but not run (no OpenGL). */
    public void setFilter(GPUImageFilter filter) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** Returns an unchanged copy of the image. */
    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(image.getConfig(), true);
    }

    /** Hands the listener an unchanged copy of bitmap once per filter, in list order. */
    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
            ResponseListener<Bitmap> listener) {
        for (int i = 0; i < filters.size(); i++) {
            listener.response(bitmap.copy(bitmap.getConfig(), true));
        }
    }
}
