// Stand-in for the AMap SDK (not served here): forward geocode result type named by the listener; never produced.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
