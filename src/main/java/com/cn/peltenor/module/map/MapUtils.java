/*
 * Static conversions between AMap's map LatLng type and its search LatLonPoint type, plus a
 * whole-stream reader and a bitmap scaler.
 */
package com.cn.peltenor.module.map;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * This value is public and mutable and is read on each readAll call, so changing it affects
     * later reads.
     */
    public static int bufferSize = 1024 * 2;


    /**
     * Reads until read returns -1 and collects every byte in memory. It does not close the stream,
     * so the caller still owns it, and an empty stream gives an empty array.
     */
    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] temp = new byte[bufferSize];
        int len;
        // Only len bytes are copied on each pass, because a read can fill less than the whole
        // buffer.
        while ((len = is.read(temp, 0, bufferSize)) != -1) {
            os.write(temp, 0, len);
        }
        return os.toByteArray();
    }

    //LatLng -> LatLonPoint
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    //LatLonPoint -> LatLng
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    //LatLonPoint List -> LatLng List
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLongPointList) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        // The output keeps the input order, and an empty list gives an empty result.
        for (LatLonPoint latLongPoint : latLongPointList) {
            latLngs.add(toLatLng(latLongPoint));
        }
        return latLngs;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // A null bitmap returns null rather than throwing.
        if (bitmap == null) return null;
        // The cast truncates: a scale of 0.5 on a 101-pixel width gives 50, and a size that
        // truncates to 0 is rejected by createScaledBitmap.
        int newWidth = (int) (scale * bitmap.getWidth());
        int newHeight = (int) (scale * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

}
