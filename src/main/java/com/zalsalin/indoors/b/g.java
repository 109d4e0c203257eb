/*
 * Static helpers: a Gaussian density that scores a reading against an expected mean, and the
 * haversine distance in metres between two positions on a sphere.
 */
package com.zalsalin.indoors.b;

/** The maths of the fingerprints. */
public final class g {
  private static final double EARTH_RADIUS_M = 6371000.0;

  /** Normal probability density of x for the given mean and standard deviation. */
  public static double a(double x, double mean, double std) {
    // When x equals mean, z is 0 and the result is 1/(std·sqrt(2π)), about 0.0997 for std 4. A std
    // of 0 makes z infinite or NaN.
    double z = (x - mean) / std;
    return Math.exp(-0.5 * z * z) / (std * Math.sqrt(2 * Math.PI));
  }

  /** Great-circle distance in metres between two positions (haversine). */
  public static double a(b p, b q) {
    double dLat = Math.toRadians(q.a - p.a);
    double dLng = Math.toRadians(q.b - p.b);
    double s = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(p.a)) * Math.cos(Math.toRadians(q.a))
        * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(s));
  }
}
