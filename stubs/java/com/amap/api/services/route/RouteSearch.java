// Stand-in for the AMap SDK (not served here): route search; the walking route is the straight segment, great-circle distance, walked at 1.2 m/s.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Cities;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    public static final int WalkDefault = 0;
    private static final double WALK_SPEED = 1.2;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's mode is kept in WalkRouteQuery but never read, so every request gets the same
     * single path, while AMap uses the mode to choose how the walk is planned.
     */
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final LatLonPoint from = query.getFromAndTo().getFrom();
        final LatLonPoint to = query.getFromAndTo().getTo();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (from == null || to == null) {
                    listener.onWalkRouteSearched(null, 1901);
                    return;
                }
                float distance = (float) Cities.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
                long duration = Math.round(distance / WALK_SPEED);
                List<WalkStep> steps = new ArrayList<>();
                steps.add(new WalkStep(Arrays.asList(from, to), "步行" + Math.round(distance) + "米到达终点", "", "直行"));
                List<WalkPath> paths = new ArrayList<>();
                paths.add(new WalkPath(distance, duration, steps));
                listener.onWalkRouteSearched(new WalkRouteResult(paths, from, to), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class FromAndTo {
        private LatLonPoint from;
        private LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private FromAndTo fromAndTo;
        private int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
