package app.drawable;

import android.graphics.drawable.LayerDrawable;

/**
 * Small helper for {@link LayerDrawable} operations.
 */
public final class LayerDrawableUtils {

    /**
     * Set the size of the layer at index 1 to the provided width and height.
     */
    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        // Index 1 is the second layer; the first layer's size is left unchanged.
        layerDrawable.setLayerSize(1, width, height);
    }
}
