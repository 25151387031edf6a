package com.symenix.numbeph;

import android.content.Context;

/**
 * Loader for the promoted apps' images. The locator only builds it; Picasso does the loading.
 */
public class ImageLoader {

    /**
     * Keeps no state; building one does nothing with the context.
     */
    public ImageLoader(Context context) {
    }
}
