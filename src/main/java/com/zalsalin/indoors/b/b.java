/*
 * Immutable latitude-longitude pair in degrees, read directly through its public final fields.
 */
package com.zalsalin.indoors.b;

/** A position: latitude a and longitude b, in degrees. */
public final class b {
  public final double a;
  public final double b;

  public b(double lat, double lng) {
    this.a = lat;
    this.b = lng;
  }
}
