// Stand-in for the AMap SDK (not served here): a route result type named by the search listener; never produced.
package com.amap.api.services.route;

public class BusRouteResult {
}
