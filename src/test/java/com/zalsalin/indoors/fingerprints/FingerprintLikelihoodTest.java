/*
 * Tests FingerprintLikelihood with one access point placed 10 m from a fixed cell. A matching
 * reading must score the Gaussian peak, and a farther cell must score lower. Unknown MACs must not
 * be counted, and a scan with only unknown MACs must score exactly 1.
 */
package com.zalsalin.indoors.fingerprints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalsalin.indoors.b.b;
import com.zalsalin.indoors.b.h;
import java.util.Map;
import org.junit.Test;

public class FingerprintLikelihoodTest {

  private static final b CELL = new b(52.5, 13.4);
  // 10 m north of CELL, along the meridian of a sphere of radius 6,371,000 m.
  private static final b AP = new b(52.5 + Math.toDegrees(10.0 / 6371000.0), 13.4);

  private final FingerprintLikelihood fingerprints =
      new FingerprintLikelihood(Map.of("aa:01", AP), Map.of("aa:01", -70.0));

  @Test
  public void scoresScanByPathLoss() {
    h scan = new h(new String[] {"aa:01"}, new int[] {-70});
    // Predicted -45 - 25 * log10(10) = -70, so the density at its mean, 1/(4 sqrt(2 pi)).
    assertEquals(1 / (4 * Math.sqrt(2 * Math.PI)), fingerprints.likelihood(scan, CELL), 1e-9);
    // 52.6 lies about 11 km from AP, so its prediction is far from -70 and the density must fall.
    double farther = fingerprints.likelihood(scan, new b(52.6, 13.4));
    assertTrue(fingerprints.likelihood(scan, CELL) > farther);
  }

  @Test
  public void countsKnownAccessPoints() {
    h scan = new h(new String[] {"aa:01", "ff:99"}, new int[] {-70, -80});
    assertEquals(1, fingerprints.countKnown(scan));
  }

  @Test
  public void scanWithNoKnownAccessPointGivesOne() {
    h scan = new h(new String[] {"ff:99"}, new int[] {-80});
    // The tolerance of 0.0 demands exactly 1.0 when no reading matches a known MAC.
    assertEquals(1.0, fingerprints.likelihood(scan, CELL), 0.0);
  }
}
