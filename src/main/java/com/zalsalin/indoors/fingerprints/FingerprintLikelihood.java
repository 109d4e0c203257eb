/*
 * Scores how well a scan matches a cell: likelihood multiplies one g.a factor for each scan entry
 * whose key is in fingerprintsByMac, comparing the observed value with the one predictRss derives,
 * and countKnown counts the scan keys present in the separate knownMacRss map.
 */
package com.zalsalin.indoors.fingerprints;

import com.zalsalin.indoors.b.b;
import com.zalsalin.indoors.b.g;
import com.zalsalin.indoors.b.h;

import java.util.Map;

public class FingerprintLikelihood {
  private static final String LOG_TAG = "nvz_indoors/" + FingerprintLikelihood.class.getSimpleName();

  private Map<String, b> fingerprintsByMac;
  private Map<String, Double> knownMacRss;

  public FingerprintLikelihood(Map<String, b> fingerprintsByMac, Map<String, Double> knownMacRss) {
    this.fingerprintsByMac = fingerprintsByMac;
    this.knownMacRss = knownMacRss;
  }

  public double likelihood(h scan, b cell) {
    double likelihood = 1.0;
    // Reads the first scan.c entries of the parallel arrays d and e; when no key has a fingerprint
    // the result stays 1.0.
    for (int i = 0; i < scan.c; i++) {
      double rssi = scan.e[i];
      double expectedRssi = predictRss(scan.d[i], cell);
      if (!Double.isNaN(expectedRssi))
        likelihood *= g.a(rssi, expectedRssi, 4.0);
    }
    return likelihood;
  }

  public int countKnown(h scan) {
    int known = 0;
    for (String mac : scan.d)
      if (knownMacRss.get(mac) != null) known++;
    return known;
  }

  // Expected RSS for the given access point at the cell; NaN when the access point is unknown.
  private double predictRss(String mac, b cell) {
    b macFingerprint = fingerprintsByMac.get(mac);
    if (macFingerprint == null) {
      return Double.NaN;
    }
    // Example: if g.a returns 10, log10 gives 1 and the expected value is -45 - 25 = -70.
    return -45 + -25 * Math.log10(g.a(macFingerprint, cell));
  }
}
