// Stand-in for the AMap SDK (not served here): a walking path (metres, seconds).
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {
    private float distance;
    private long duration;
    private List<WalkStep> steps;

    public WalkPath(float distance, long duration, List<WalkStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}
