/*
 * Tests the IndoorsBundle message classes: nested construction, byte round trips with equals and
 * hashCode, and copying builders. It also pins the exact encoding of repeated int fields and
 * checks that builders refuse missing required fields and null list elements. bundle() sets every
 * field so that round trips and copies cover all of them. Its bare second level shows a level
 * builds with only its id.
 */
package com.zalsalin.indoors.fingerprints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.wire.ByteString;
import com.squareup.wire.Wire;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.ApData;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.ApMacroCellInfo;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.GridSystem;
import com.zalsalin.indoors.fingerprints.IndoorsBundle.LevelBundle;
import java.util.Arrays;
import org.junit.Test;

public class IndoorsBundleTest {

  private static GridSystem.Builder grid() {
    // Returns a builder rather than a message, so a test can override one field, such as size,
    // before build().
    return new GridSystem.Builder().lat0(52.5).lng0(13.4).rows(3).cols(4).size(1.5);
  }

  // Every field of every message is set.
  private static IndoorsBundle bundle() {
    ApMacroCellInfo info = new ApMacroCellInfo.Builder().ind(1).globalRssAvg(-61.5f)
        .globalRssStd(2.5f).cells(Arrays.asList(4, 5)).rssCnt(Arrays.asList(2, 3))
        .rssAvg(Arrays.asList(-60, -63)).build();
    ApData ap = new ApData.Builder().mac("aa:01").index(2).mCells(Arrays.asList(info)).build();
    // The macro grid differs from the base grid only in size. trainedCells holds 300, which is
    // above 127 and so needs a two-byte varint.
    LevelBundle level = new LevelBundle.Builder().levelId(7L).baseGrid(grid().build())
        .macroGrid(grid().size(6.0).build()).trainedCells(Arrays.asList(1, 300))
        .trainedMCells(Arrays.asList(2)).validCells(ByteString.of((byte) 5))
        .data(Arrays.asList(ap)).build();
    LevelBundle bare = new LevelBundle.Builder().levelId(8L).build();
    // A negative updateTime checks that signed values survive encoding, and the round-trip test
    // reads it back.
    return new IndoorsBundle.Builder().levelBundle(Arrays.asList(level, bare)).updateTime(-1L)
        .expirationTime(5L).build();
  }

  @Test
  public void buildsNestedBundle() {
    IndoorsBundle bundle = bundle();
    LevelBundle level = bundle.levelBundle.get(0);
    assertEquals(2, bundle.levelBundle.size());
    assertEquals(Arrays.asList(-60, -63), level.data.get(0).mCells.get(0).rssAvg);
    assertEquals(Integer.valueOf(4), level.baseGrid.cols);
  }

  @Test
  public void roundTripsThroughBytes() throws Exception {
    IndoorsBundle bundle = bundle();
    IndoorsBundle decoded = new Wire().parseFrom(bundle.toByteArray(), IndoorsBundle.class);
    assertEquals(bundle, decoded);
    // Equal messages must also hash equal, so a decoded copy can replace the original as a map
    // key.
    assertEquals(bundle.hashCode(), decoded.hashCode());
    assertEquals(Long.valueOf(-1L), decoded.updateTime);
  }

  @Test
  public void changesOneFieldThroughBuilder() {
    IndoorsBundle bundle = bundle();
    LevelBundle level = bundle.levelBundle.get(0);
    ApData ap = level.data.get(0);
    // For each message type, a builder seeded with a message and built unchanged must equal that
    // message.
    assertEquals(bundle, new IndoorsBundle.Builder(bundle).build());
    assertEquals(level.macroGrid, new GridSystem.Builder(level.macroGrid).build());
    assertEquals(ap, new ApData.Builder(ap).build());
    assertEquals(ap.mCells.get(0), new ApMacroCellInfo.Builder(ap.mCells.get(0)).build());
    LevelBundle changed = new LevelBundle.Builder(level).levelId(9L).build();
    assertEquals(Long.valueOf(9L), changed.levelId);
    // The source keeps 7: building from a copying builder leaves the message it was seeded with
    // unchanged.
    assertEquals(Long.valueOf(7L), level.levelId);
    assertEquals(new LevelBundle.Builder(changed).levelId(7L).build(), level);
    // Builder(null) must act like the no-argument builder and yield an empty bundle.
    assertEquals(new IndoorsBundle.Builder().build(), new IndoorsBundle.Builder(null).build());
  }

  @Test
  public void packsTrainedCellsButTagsEachCell() {
    byte[] level = new LevelBundle.Builder().levelId(1L).trainedCells(Arrays.asList(1, 2))
        .trainedMCells(Arrays.asList(3)).build().toByteArray();
    // The exact bytes fix field numbers and packing, so a schema change to these fields fails here
    // even if round trips still pass.
    assertArrayEquals(new byte[] {0x08, 1, 0x22, 2, 1, 2, 0x2a, 1, 3}, level);
    byte[] info = new ApMacroCellInfo.Builder().cells(Arrays.asList(1, 2)).build().toByteArray();
    assertArrayEquals(new byte[] {0x20, 1, 0x20, 2}, info);
  }

  @Test
  public void refusesMissingRequiredFields() {
    assertThrows(IllegalStateException.class,
        () -> new LevelBundle.Builder().baseGrid(grid().build()).build());
    // Setting size back to null counts as missing, so a required field cannot be cleared once it
    // is set.
    assertThrows(IllegalStateException.class, () -> grid().size(null).build());
  }

  @Test
  public void refusesNullElements() {
    // The list setter itself rejects the null element, before build() is ever called.
    assertThrows(NullPointerException.class,
        () -> new LevelBundle.Builder().trainedCells(Arrays.asList(1, null)));
    assertThrows(NullPointerException.class,
        () -> new IndoorsBundle.Builder().levelBundle(Arrays.asList((LevelBundle) null)));
  }
}
