// Stand-in for the AMap SDK (not served here): one step of a walking path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {
    private List<LatLonPoint> polyline;
    private String instruction;
    private String road;
    private String action;

    public WalkStep(List<LatLonPoint> polyline, String instruction, String road, String action) {
        this.polyline = polyline;
        this.instruction = instruction;
        this.road = road;
        this.action = action;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }
}
