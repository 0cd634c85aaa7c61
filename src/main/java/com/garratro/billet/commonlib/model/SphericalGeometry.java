/*
 * Spherical-earth geometry on LatLng points, using one mean radius: distances and path lengths
 * from the haversine formula, initial bearing, forward and reverse destination points,
 * great-circle interpolation, and polygon area. Inputs are in degrees and are turned into radians
 * inside each method. Results come back as degrees, meters or square meters. The haversine helpers
 * feed angleBetween, distanceMeters and pathLength, and triangleAngle feeds signedPolygonArea.
 */
package com.garratro.billet.commonlib.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;
import java.util.List;

public class SphericalGeometry {
    /**
     * Mean earth radius in meters; every distance scales linearly with it, and every area scales
     * with its square.
     */
    static final double EARTH_RADIUS_METERS = 6371009.0;

    private SphericalGeometry() {}

    // Converts a haversine value back to the central angle in radians.
    private static double centralAngle(double haversine) {
        // Inverse haversine, 2·asin(√h); for example, h = 0.5 gives 2·asin(0.7071) = π/2, a
        // quarter circle.
        return Math.asin(Math.sqrt(haversine)) * 2.0;
    }

    static double angleBetween(LatLng a, LatLng b) {
        // Result is the central angle in radians, not meters.
        return haversineAngle(Math.toRadians(a.latitude), Math.toRadians(a.longitude), Math.toRadians(b.latitude), Math.toRadians(b.longitude));
    }

    public static double polygonArea(List<LatLng> path) {
        return Math.abs(signedPolygonArea(path));
    }

    public static double distanceMeters(LatLng a, LatLng b) {
        // For example, one degree of longitude on the equator is 0.017453 rad × 6371009 ≈ 111195
        // m.
        return angleBetween(a, b) * EARTH_RADIUS_METERS;
    }

    public static double initialBearing(LatLng a, LatLng b) {
        double latA = Math.toRadians(a.latitude);
        double lngA = Math.toRadians(a.longitude);
        double latB = Math.toRadians(b.latitude);
        // Holds the longitude difference from a to b, not b's own longitude.
        double lngB = Math.toRadians(b.longitude) - lngA;
        // atan2 gives −180 to 180 degrees, with north as 0; for example, due east along the
        // equator gives atan2(1, 0) = 90 and due west gives −90.
        return normalizeLongitude(Math.toDegrees(Math.atan2(Math.sin(lngB) * Math.cos(latB), (Math.cos(latA) * Math.sin(latB)) - (Math.sin(latA) * Math.cos(latB) * Math.cos(lngB)))));
    }

    public static double pathLength(List<LatLng> path) {
        // Sums the central angles of consecutive pairs and scales by the radius only once, at the
        // end.
        if (path.size() < 2) {
            return 0.0;
        }
        LatLng prev = null;
        double length = 0.0;
        Iterator<LatLng> it = path.iterator();
        while (it.hasNext()) {
            LatLng next = it.next();
            if (prev != null) {
                length += haversineAngle(Math.toRadians(prev.latitude), Math.toRadians(prev.longitude), Math.toRadians(next.latitude), Math.toRadians(next.longitude));
            }
            prev = next;
        }
        return length * EARTH_RADIUS_METERS;
    }

    public static LatLng destinationPoint(LatLng origin, double distanceMeters, double bearingDegrees) {
        // Uses sin(lat2) = sin(lat1)·cos(d) + cos(lat1)·sin(d)·cos(bearing); resultLat holds that
        // sine, not the angle.
        double angularDistance = distanceMeters / EARTH_RADIUS_METERS;
        double bearing = Math.toRadians(bearingDegrees);
        double lat1 = Math.toRadians(origin.latitude);
        double lng1 = Math.toRadians(origin.longitude);
        double cosDistance = Math.cos(angularDistance);
        double sinDistance = Math.sin(angularDistance);
        double sinLat1 = Math.sin(lat1);
        double cosLat1Sin = sinDistance * Math.cos(lat1);
        // For example, origin (0, 0), 111195 m and bearing 0 give resultLat = sin(0.017453), so
        // latitude 1 and longitude atan2(0, cos d) = 0, which is the point (1, 0).
        double resultLat = (cosDistance * sinLat1) + (Math.cos(bearing) * cosLat1Sin);
        return new LatLng(Math.toDegrees(Math.asin(resultLat)), Math.toDegrees(lng1 + Math.atan2(Math.sin(bearing) * cosLat1Sin, cosDistance - (sinLat1 * resultLat))));
    }

    // Returns the point from which travelling distanceMeters on bearingDegrees ends at target, or null if there is none.
    public static LatLng reverseDestinationPoint(LatLng target, double distanceMeters, double bearingDegrees) {
        // Writes x for the cosine and y for the sine of the start latitude, so sin(target lat) =
        // y·cos(d) + x·sinB; combining this with x² + y² = 1 gives a quadratic in x.
        double bearing = Math.toRadians(bearingDegrees);
        double angularStep = distanceMeters / EARTH_RADIUS_METERS;
        double cosStep = Math.cos(angularStep);
        double sinB = Math.sin(angularStep) * Math.cos(bearing);
        double sinC = Math.sin(angularStep) * Math.sin(bearing);
        double sinLatTarget = Math.sin(Math.toRadians(target.latitude));
        double cosQ = cosStep * cosStep;
        double sinBSquared = sinB * sinB;
        // Discriminant of that quadratic; when it is negative, no start latitude reaches the
        // target, so there is no result.
        double discriminant = (sinBSquared * cosQ) + (cosQ * cosQ) - (cosQ * sinLatTarget * sinLatTarget);
        if (discriminant < 0.0) {
            return null;
        }
        double sinBSinLat = sinB * sinLatTarget;
        double sqrtDiscriminant = Math.sqrt(discriminant);
        double denominator = cosQ + sinBSquared;
        double x = (sinBSinLat + sqrtDiscriminant) / denominator;
        double y = (sinLatTarget - (sinB * x)) / cosStep;
        double startLatRad = Math.atan2(y, x);
        // An angle outside ±π/2 means x, the cosine of the start latitude, is negative, so the
        // other root of the quadratic is tried.
        if (startLatRad < -1.5707963267948966d || startLatRad > 1.5707963267948966d) {
            startLatRad = Math.atan2(y, (sinBSinLat - sqrtDiscriminant) / denominator);
        }
        if (!(startLatRad < -1.5707963267948966d) && !(startLatRad > 1.5707963267948966d)) {
            // Takes the longitude offset from the destination formula and subtracts it from the
            // target longitude.
            double startLngRad = Math.toRadians(target.longitude) - Math.atan2(sinC, (cosStep * Math.cos(startLatRad)) - (sinB * Math.sin(startLatRad)));
            return new LatLng(Math.toDegrees(startLatRad), Math.toDegrees(startLngRad));
        }
        return null;
    }

    public static double signedPolygonArea(List<LatLng> path) {
        // Needs at least three vertices. Starting prev at the last vertex makes the loop also
        // count the closing edge back to the first.
        if (path.size() < 3) {
            return 0.0;
        }
        LatLng prev = path.get(path.size() - 1);
        // Tangent of half the colatitude: 1 on the equator and 0 at the north pole.
        double aPrev = Math.tan((1.5707963267948966d - Math.toRadians(prev.latitude)) / 2.0);
        double area = 0.0;
        double lPrev = Math.toRadians(prev.longitude);
        Iterator<LatLng> it = path.iterator();
        while (it.hasNext()) {
            LatLng next = it.next();
            double aCur = Math.tan((1.5707963267948966d - Math.toRadians(next.latitude)) / 2.0);
            double lCur = Math.toRadians(next.longitude);
            area += triangleAngle(aCur, lCur, aPrev, lPrev);
            lPrev = lCur;
            aPrev = aCur;
        }
        // Scaled by the squared earth radius.
        return area * 4.0589755678081E13d;
    }

    private static double haversineAngle(double lat1, double lng1, double lat2, double lng2) {
        // The longitude difference only enters through a squared sine, so its sign does not
        // matter.
        return centralAngle(haversineValue(lat1, lat2, lng1 - lng2));
    }

    private static double haversineTerm(double angle) {
        // hav(θ) = sin²(θ/2); for example, hav(π) = 1.
        double sin = Math.sin(0.5d * angle);
        return sin * sin;
    }

    private static double haversineValue(double lat1, double lat2, double deltaLng) {
        // h = hav(Δlat) + cos(lat1)·cos(lat2)·hav(Δlng), which centralAngle turns into an angle.
        return haversineTerm(lat1 - lat2) + (Math.cos(lat1) * haversineTerm(deltaLng) * Math.cos(lat2));
    }

    public static LatLng interpolate(LatLng a, LatLng b, double fraction) {
        double latA = Math.toRadians(a.latitude);
        double lngA = Math.toRadians(a.longitude);
        double latB = Math.toRadians(b.latitude);
        double lngB = Math.toRadians(b.longitude);
        double cosLatA = Math.cos(latA);
        double cosLatB = Math.cos(latB);
        double angle = angleBetween(a, b);
        double sinAngle = Math.sin(angle);
        // Near-equal or antipodal points make sinAngle close to zero, so degrees are blended
        // linearly to avoid dividing by it.
        if (sinAngle < 1.0E-6d) {
            return new LatLng(a.latitude + ((b.latitude - a.latitude) * fraction), a.longitude + ((b.longitude - a.longitude) * fraction));
        }
        // Great-circle (slerp) weights: fraction 0 gives weights 1 and 0, returning a, and
        // fraction 1 returns b.
        double coeffA = Math.sin((1.0d - fraction) * angle) / sinAngle;
        double coeffB = Math.sin(fraction * angle) / sinAngle;
        double x = (cosLatA * coeffA * Math.cos(lngA)) + (cosLatB * coeffB * Math.cos(lngB));
        double y = (cosLatA * coeffA * Math.sin(lngA)) + (cosLatB * coeffB * Math.sin(lngB));
        double z = (Math.sin(latA) * coeffA) + (Math.sin(latB) * coeffB);
        // Turns the blended 3-D unit vector back into latitude and longitude.
        double latC = Math.atan2(z, Math.sqrt((x * x) + (y * y)));
        return new LatLng(Math.toDegrees(latC), Math.toDegrees(Math.atan2(y, x)));
    }

    private static double normalizeDegrees(double degrees) {
        // Maps into [0, 360); for example, −90 % 360 = −90, plus 360 gives 270, and 270 % 360 =
        // 270.
        return ((degrees % 360.0d) + 360.0d) % 360.0d;
    }

    private static double triangleAngle(double aTan, double lng1, double aTan2, double lng2) {
        double deltaLng = lng1 - lng2;
        double product = aTan * aTan2;
        // Signed contribution of one edge. For two equator points, the product is 1 and
        // atan2(sinΔ, cosΔ + 1)·2 = Δ, so the edge adds its longitude span, for example π/2.
        return Math.atan2(product * Math.sin(deltaLng), (product * Math.cos(deltaLng)) + 1.0d) * 2.0d;
    }

    private static double normalizeLongitude(double lng) {
        if (lng >= -180.0d && lng < 180.0d) {
            return lng;
        }
        // For example, 190 becomes normalizeDegrees(370) = 10, then 10 − 180 = −170.
        return normalizeDegrees(lng - -180.0d) + -180.0d;
    }
}
