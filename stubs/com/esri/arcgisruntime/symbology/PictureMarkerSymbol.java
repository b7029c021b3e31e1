// Stand-in for the map SDK's picture marker: keeps the image and its offset, draws nothing.
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

public class PictureMarkerSymbol extends Symbol {
    private final BitmapDrawable image;
    private float offsetY;

    private PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
    }

    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable image) {
        return ListenableFuture.done(new PictureMarkerSymbol(image));
    }

    public float getHeight() {
        return image.getIntrinsicHeight();
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
