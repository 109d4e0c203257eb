/*
 * Length c comes from d alone; the length of e is unchecked, and both arrays are stored uncopied.
 */
package com.zalsalin.indoors.b;

/** A Wi-Fi scan: c readings, the MAC of each in d and its RSS in dBm in e. */
public final class h {
  public final int c;
  public final String[] d;
  public final int[] e;

  public h(String[] d, int[] e) {
    this.c = d.length;
    this.d = d;
    this.e = e;
  }
}
