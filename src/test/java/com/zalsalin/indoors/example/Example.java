/*
 * Runnable walk-through of the library. It builds a two-level bundle, encodes it to bytes and
 * decodes it back with Wire, then derives a changed copy through a copying builder. It also shows
 * a builder refusing a missing required field. Last, it scores one Wi-Fi scan against two
 * candidate positions with FingerprintLikelihood. level() gives both levels the same contents,
 * differing only in id and grid origin latitude.
 */
package com.zalsalin.indoors.example;

import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;
import com.zalsalin.indoors.b.b;
import com.zalsalin.indoors.b.h;
import com.zalsalin.indoors.fingerprints.FingerprintLikelihood;
import com.zalsalin.indoors.fingerprints.IndoorsBundle;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.ApData;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.ApMacroCellInfo;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.GridSystem;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.LevelBundle;

import java.util.Arrays;
import java.util.Map;

/** The library's example: run with mvn -B -q test-compile exec:java */
public final class Example {

  public static void main(String[] args) throws Exception {
    // The bundle: two levels, built, encoded, decoded and changed.
    IndoorsBundle bundle = new IndoorsBundle.Builder()
        .levelBundle(Arrays.asList(level(0L, 52.5200), level(1L, 52.5201)))
        .updateTime(1700000000L)
        .build();
    byte[] bytes = bundle.toByteArray();
    // parseFrom is expected to rebuild an equal message, so the print should show true.
    IndoorsBundle decoded = new Wire().parseFrom(bytes, IndoorsBundle.class);
    System.out.println("encoded " + bytes.length + " bytes; decoded equals original: "
        + decoded.equals(bundle));

    // Builder(decoded) starts from the decoded values and build() returns a new message. decoded
    // keeps its unset expirationTime, so the second value printed is null.
    IndoorsBundle changed = new IndoorsBundle.Builder(decoded).expirationTime(1800000000L).build();
    System.out.println("changed expirationTime: " + changed.expirationTime
        + "; original still " + decoded.expirationTime);

    try {
      // levelId is required. build() throws IllegalStateException without it, and the exception is
      // caught here only to print its message.
      new LevelBundle.Builder().build();
    } catch (IllegalStateException e) {
      System.out.println("level without levelId refused: " + e.getMessage());
    }

    // The fingerprint likelihood: two known access points, a scan with one unknown.
    FingerprintLikelihood fingerprints = new FingerprintLikelihood(
        Map.of("aa:01", new b(52.52000, 13.40500), "aa:02", new b(52.52010, 13.40520)),
        Map.of("aa:01", -60.0, "aa:02", -65.0));
    // ff:99 is in neither map, so it is the one unknown reading, and countKnown is expected to
    // print 2.
    h scan = new h(new String[] {"aa:01", "aa:02", "ff:99"}, new int[] {-62, -64, -80});
    System.out.println("likelihood at the nearer cell:  "
        + fingerprints.likelihood(scan, new b(52.52005, 13.40510)));
    System.out.println("likelihood at the farther cell: "
        + fingerprints.likelihood(scan, new b(52.52100, 13.40700)));
    System.out.println("known access points in the scan: " + fingerprints.countKnown(scan));
  }

  private static LevelBundle level(long levelId, double lat0) {
    // One grid object serves as both baseGrid and macroGrid.
    GridSystem grid = new GridSystem.Builder()
        .lat0(lat0).lng0(13.4050).rows(10).cols(12).size(1.0).build();
    ApMacroCellInfo info = new ApMacroCellInfo.Builder()
        .ind(0).globalRssAvg(-62.5f).globalRssStd(3.5f)
        .cells(Arrays.asList(1, 2)).rssCnt(Arrays.asList(5, 7)).rssAvg(Arrays.asList(-60, -65))
        .build();
    ApData ap = new ApData.Builder()
        .mac("aa:01").index(0).mCells(Arrays.asList(info)).build();
    return new LevelBundle.Builder()
        .levelId(levelId).baseGrid(grid).macroGrid(grid)
        .trainedCells(Arrays.asList(1, 2, 3)).trainedMCells(Arrays.asList(1))
        .validCells(ByteString.of((byte) 0x0f, (byte) 0x01)).data(Arrays.asList(ap))
        .build();
  }
}
