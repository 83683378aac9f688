/*
 * Draws a walking route on an AMap map as one polyline, plus a marker at the first point of each
 * step. The constructor stores the map, the path and the two endpoints, converted to LatLng, in
 * fields of RouteOverlay. draw builds a fresh PolylineOptions, appends the start point, then each
 * step's points in order, then the end point, and hands the result to addPolyline. Any error while
 * building is caught and printed, and markers added before the error stay on the map.
 */
package com.cn.peltenor.module.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

public class WalkRouteOverlay extends RouteOverlay {
    private WalkPath walkPath;
    private BitmapDescriptor stepMarkerIcon = null;
    /**
     * Rebuilt on each draw call, so a second draw starts a new line rather than extending the old
     * one.
     */
    private PolylineOptions polylineOptions;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context);
        map = amap;
        this.walkPath = path;
        // toLatLng reads fields of its argument, so start and end must not be null.
        startLatLng = MapUtils.toLatLng(start);
        endLatLng = MapUtils.toLatLng(end);
    }

    public void draw() {
        initPolyline();
        try {
            List<WalkStep> walkPathSteps = walkPath.getSteps();
            // The start point is joined to the first step's first point by a straight segment.
            polylineOptions.add(startLatLng);     //起点与起点第一个

            for (int i = 0; i < walkPathSteps.size(); i++) {
                WalkStep step = walkPathSteps.get(i);
                // A step with an empty polyline throws at get(0), and drawing then ends in the
                // catch below.
                addStepMarker(step, MapUtils.toLatLng(step.getPolyline().get(0)));
                addStepPolyline(step);
            }

            polylineOptions.add(endLatLng);     //终点之前
            commitPolyline();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void drawStepConnector(WalkStep currStep, WalkStep nextStep) {
        LatLonPoint currPoint = getStepEnd(currStep);
        LatLonPoint nextPoint = getStepStart(nextStep);

        //不相等则相连
        if (!currPoint.equals(nextPoint)) {
            drawLine(currPoint, nextPoint);
        }
    }


    private LatLonPoint getStepEnd(WalkStep step) {
        // Takes the last point, so an empty polyline gives index -1 and throws.
        return step.getPolyline().get(step.getPolyline().size() - 1);
    }

    private LatLonPoint getStepStart(WalkStep step) {
        return step.getPolyline().get(0);
    }


    private void drawLine(LatLonPoint start, LatLonPoint end) {
        addPolylinePoints(MapUtils.toLatLng(start), MapUtils.toLatLng(end));
    }


    /*
     * Add polyline between points p1 and p2
     */
    private void addPolylinePoints(LatLng p1, LatLng p2) {
        // PolylineOptions joins all of its points in one sequence, so the line runs from the
        // previous last point to p1 and then on to p2.
        this.polylineOptions.add(p1, p2);
    }

    private void addStepPolyline(WalkStep step) {
        this.polylineOptions.addAll(MapUtils.toLatLngList(step.getPolyline()));
    }

    private void addStepMarker(WalkStep step, LatLng position) {
        // The marker title puts the action and the road on separate lines, and its visibility
        // follows the inherited markersVisible flag.
        addMarker(new MarkerOptions()
                .position(position)
                .title("方向:" + step.getAction()
                        + "\n道路:" + step.getRoad())
                .snippet(step.getInstruction()).visible(markersVisible)
                .anchor(0.5f, 0.5f).icon(stepMarkerIcon));
    }


    private void initPolyline() {
        polylineOptions =
                new PolylineOptions();

        // The colour and width come from RouteOverlay's getLineColor and getLineWidth.
        polylineOptions.color(getLineColor()).width(getLineWidth());
    }

    private void commitPolyline() {
        addPolyline(polylineOptions);
    }
}
