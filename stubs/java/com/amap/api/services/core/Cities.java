// Stand-in for the AMap SDK (not served here): the small city table the location and geocode stand-ins answer from.
package com.amap.api.services.core;

public final class Cities {
    private static final String[][] CITIES = {
            {"杭州市", "0571", "30.274085", "120.155070"},
            {"上海市", "021", "31.230416", "121.473701"},
            {"北京市", "010", "39.904200", "116.407396"},
            {"广州市", "020", "23.129110", "113.264385"},
            {"深圳市", "0755", "22.543096", "114.057865"},
    };

    private Cities() {
    }

    /** {name, cityCode} of the listed city nearest to the point. */
    public static String[] nearest(double lat, double lng) {
        String[] best = CITIES[0];
        double bestDistance = Double.MAX_VALUE;
        for (String[] city : CITIES) {
            double d = distance(lat, lng, Double.parseDouble(city[2]), Double.parseDouble(city[3]));
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return new String[]{best[0], best[1]};
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
