/*
 * Declares the Wire protobuf messages for a nested bundle: IndoorsBundle holds LevelBundle entries
 * and two UINT64 times, each LevelBundle holds a levelId, two GridSystem values, packed cell
 * lists, a validCells byte string and ApData entries, and each ApData holds ApMacroCellInfo
 * entries. Every message keeps final fields and has a private constructor, so it is made through
 * its nested Builder. Setters store values on the builder, and build() hands the builder to the
 * constructor, which passes lists through immutableCopyOf. Equality compares every declared field,
 * and hashCode is computed once and kept in the inherited hashCode field.
 */
package com.zalsalin.indoors.fingerprints;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.FLOAT;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.PACKED;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class IndoorsBundle extends Message {

  /**
   * Defaults for absent fields; the constructor does not apply them, so an unset updateTime or
   * expirationTime stays null and readers must substitute the default themselves.
   */
  public static final List<LevelBundle> DEFAULT_LEVELBUNDLE = Collections.emptyList();
  public static final Long DEFAULT_UPDATETIME = 0L;
  public static final Long DEFAULT_EXPIRATIONTIME = 0L;

  /**
   * Tag numbers are the protobuf field numbers on the wire; changing one makes earlier encoded
   * data land in the wrong field or be skipped as unknown.
   */
  @ProtoField(tag = 1, label = REPEATED)
  public final List<LevelBundle> levelBundle;

  /**
   * UINT64 is held in a signed Long, so values above Long.MAX_VALUE read back as negative.
   */
  @ProtoField(tag = 2, type = UINT64)
  public final Long updateTime;

  @ProtoField(tag = 3, type = UINT64)
  public final Long expirationTime;

  /**
   * Private, so instances come from Builder.build(); super(builder) hands the builder to the Wire
   * base class before the fields are assigned.
   */
  private IndoorsBundle(Builder builder) {
    super(builder);
    this.levelBundle = immutableCopyOf(builder.levelBundle);
    this.updateTime = builder.updateTime;
    this.expirationTime = builder.expirationTime;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof IndoorsBundle)) return false;
    IndoorsBundle other = (IndoorsBundle) o;
    // Compares field by field through the inherited two-argument equals helper; since the class is
    // final, instanceof admits no subclass.
    return equals(levelBundle, other.levelBundle)
        && equals(updateTime, other.updateTime)
        && equals(expirationTime, other.expirationTime);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field doubles as the cache, with 0 meaning not yet computed: the
    // first call stores the result, and a hash that truly is 0 is recomputed on every call.
    // Caching relies on the fields being final.
    int result = hashCode;
    if (result == 0) {
      // A null list starts at 1 and a null scalar adds 0; multiplying by 37 wraps silently on int
      // overflow. Example: an empty levelBundle (List hashCode 1), updateTime 5 and expirationTime
      // null give 1*37+5 = 42, then 42*37+0 = 1554.
      result = levelBundle != null ? levelBundle.hashCode() : 1;
      result = result * 37 + (updateTime != null ? updateTime.hashCode() : 0);
      result = result * 37 + (expirationTime != null ? expirationTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable builder with public fields; assigning a field directly skips the checkForNulls call
   * that the list setters make, and nothing here synchronizes access.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<IndoorsBundle> {

    public List<LevelBundle> levelBundle;
    public Long updateTime;
    public Long expirationTime;

    public Builder() {
    }

    /**
     * Seeds the builder from an existing message so it can be changed and rebuilt; a null message
     * returns early and leaves every field null, as the no-argument constructor does.
     */
    public Builder(IndoorsBundle message) {
      super(message);
      if (message == null) return;
      this.levelBundle = copyOf(message.levelBundle);
      this.updateTime = message.updateTime;
      this.expirationTime = message.expirationTime;
    }

    public Builder levelBundle(List<LevelBundle> levelBundle) {
      // List setters pass the list through checkForNulls before storing it; scalar setters store
      // their argument as given, null included.
      this.levelBundle = checkForNulls(levelBundle);
      return this;
    }

    public Builder updateTime(Long updateTime) {
      this.updateTime = updateTime;
      return this;
    }

    public Builder expirationTime(Long expirationTime) {
      this.expirationTime = expirationTime;
      return this;
    }

    @Override
    public IndoorsBundle build() {
      return new IndoorsBundle(this);
    }
  }

  /**
   * One level's data with levelId as its only REQUIRED field; baseGrid and macroGrid nest
   * GridSystem messages and data nests ApData entries.
   */
  public static final class LevelBundle extends Message {

    public static final Long DEFAULT_LEVELID = 0L;
    public static final List<Integer> DEFAULT_TRAINEDCELLS = Collections.emptyList();
    public static final List<Integer> DEFAULT_TRAINEDMCELLS = Collections.emptyList();
    public static final ByteString DEFAULT_VALIDCELLS = ByteString.EMPTY;
    public static final List<ApData> DEFAULT_DATA = Collections.emptyList();

    @ProtoField(tag = 1, type = INT64, label = REQUIRED)
    public final Long levelId;

    @ProtoField(tag = 2)
    public final GridSystem baseGrid;

    @ProtoField(tag = 3)
    public final GridSystem macroGrid;

    /**
     * PACKED writes all elements as one length-delimited run instead of one tag per element;
     * protobuf decoders accept either form for repeated scalars.
     */
    @ProtoField(tag = 4, type = UINT32, label = PACKED)
    public final List<Integer> trainedCells;

    @ProtoField(tag = 5, type = UINT32, label = PACKED)
    public final List<Integer> trainedMCells;

    /**
     * Kept as an undecoded ByteString and compared by content in equals and hashCode.
     */
    @ProtoField(tag = 6, type = BYTES)
    public final ByteString validCells;

    @ProtoField(tag = 7, label = REPEATED)
    public final List<ApData> data;

    private LevelBundle(Builder builder) {
      super(builder);
      this.levelId = builder.levelId;
      this.baseGrid = builder.baseGrid;
      this.macroGrid = builder.macroGrid;
      this.trainedCells = immutableCopyOf(builder.trainedCells);
      this.trainedMCells = immutableCopyOf(builder.trainedMCells);
      this.validCells = builder.validCells;
      this.data = immutableCopyOf(builder.data);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof LevelBundle)) return false;
      LevelBundle other = (LevelBundle) o;
      return equals(levelId, other.levelId)
          && equals(baseGrid, other.baseGrid)
          && equals(macroGrid, other.macroGrid)
          && equals(trainedCells, other.trainedCells)
          && equals(trainedMCells, other.trainedMCells)
          && equals(validCells, other.validCells)
          && equals(data, other.data);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Folds the seven fields in declaration order; nested GridSystem values contribute their
        // own cached hash, null lists count as 1 and null scalars as 0, so reordering these lines
        // changes every hash value.
        result = levelId != null ? levelId.hashCode() : 0;
        result = result * 37 + (baseGrid != null ? baseGrid.hashCode() : 0);
        result = result * 37 + (macroGrid != null ? macroGrid.hashCode() : 0);
        result = result * 37 + (trainedCells != null ? trainedCells.hashCode() : 1);
        result = result * 37 + (trainedMCells != null ? trainedMCells.hashCode() : 1);
        result = result * 37 + (validCells != null ? validCells.hashCode() : 0);
        result = result * 37 + (data != null ? data.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LevelBundle> {

      public Long levelId;
      public GridSystem baseGrid;
      public GridSystem macroGrid;
      public List<Integer> trainedCells;
      public List<Integer> trainedMCells;
      public ByteString validCells;
      public List<ApData> data;

      public Builder() {
      }

      public Builder(LevelBundle message) {
        super(message);
        if (message == null) return;
        this.levelId = message.levelId;
        this.baseGrid = message.baseGrid;
        this.macroGrid = message.macroGrid;
        // Lists are taken through copyOf, while the nested GridSystem and ByteString values are
        // shared by reference.
        this.trainedCells = copyOf(message.trainedCells);
        this.trainedMCells = copyOf(message.trainedMCells);
        this.validCells = message.validCells;
        this.data = copyOf(message.data);
      }

      public Builder levelId(Long levelId) {
        this.levelId = levelId;
        return this;
      }

      public Builder baseGrid(GridSystem baseGrid) {
        this.baseGrid = baseGrid;
        return this;
      }

      public Builder macroGrid(GridSystem macroGrid) {
        this.macroGrid = macroGrid;
        return this;
      }

      public Builder trainedCells(List<Integer> trainedCells) {
        this.trainedCells = checkForNulls(trainedCells);
        return this;
      }

      public Builder trainedMCells(List<Integer> trainedMCells) {
        this.trainedMCells = checkForNulls(trainedMCells);
        return this;
      }

      public Builder validCells(ByteString validCells) {
        this.validCells = validCells;
        return this;
      }

      public Builder data(List<ApData> data) {
        this.data = checkForNulls(data);
        return this;
      }

      @Override
      public LevelBundle build() {
        // Wire's checkRequiredFields throws while levelId is still null, so a LevelBundle without
        // its REQUIRED field is not built; the optional fields may stay null.
        checkRequiredFields();
        return new LevelBundle(this);
      }
    }
  }

  /**
   * All five fields are REQUIRED scalars, checked in build(); values are stored as given with no
   * range checks, so rows, cols or size of zero are accepted.
   */
  public static final class GridSystem extends Message {

    public static final Double DEFAULT_LAT0 = 0.0;
    public static final Double DEFAULT_LNG0 = 0.0;
    public static final Integer DEFAULT_ROWS = 0;
    public static final Integer DEFAULT_COLS = 0;
    public static final Double DEFAULT_SIZE = 0.0;

    @ProtoField(tag = 1, type = DOUBLE, label = REQUIRED)
    public final Double lat0;

    @ProtoField(tag = 2, type = DOUBLE, label = REQUIRED)
    public final Double lng0;

    /**
     * UINT32 is held in a signed Integer, so values from 2^31 upward read back as negative.
     */
    @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
    public final Integer rows;

    @ProtoField(tag = 4, type = UINT32, label = REQUIRED)
    public final Integer cols;

    @ProtoField(tag = 5, type = DOUBLE, label = REQUIRED)
    public final Double size;

    private GridSystem(Builder builder) {
      super(builder);
      this.lat0 = builder.lat0;
      this.lng0 = builder.lng0;
      this.rows = builder.rows;
      this.cols = builder.cols;
      this.size = builder.size;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof GridSystem)) return false;
      GridSystem other = (GridSystem) o;
      return equals(lat0, other.lat0)
          && equals(lng0, other.lng0)
          && equals(rows, other.rows)
          && equals(cols, other.cols)
          && equals(size, other.size);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Example with lat0 0.0, lng0 0.0, rows 2, cols 3, size 0.0: Double 0.0 hashes to 0, so
        // the steps give 0, 0, 2, 2*37+3 = 77 and 77*37+0 = 2849. Because Double compares bit
        // patterns, 0.0 and -0.0 differ in both equals and hash.
        result = lat0 != null ? lat0.hashCode() : 0;
        result = result * 37 + (lng0 != null ? lng0.hashCode() : 0);
        result = result * 37 + (rows != null ? rows.hashCode() : 0);
        result = result * 37 + (cols != null ? cols.hashCode() : 0);
        result = result * 37 + (size != null ? size.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GridSystem> {

      public Double lat0;
      public Double lng0;
      public Integer rows;
      public Integer cols;
      public Double size;

      public Builder() {
      }

      public Builder(GridSystem message) {
        super(message);
        if (message == null) return;
        this.lat0 = message.lat0;
        this.lng0 = message.lng0;
        this.rows = message.rows;
        this.cols = message.cols;
        this.size = message.size;
      }

      public Builder lat0(Double lat0) {
        this.lat0 = lat0;
        return this;
      }

      public Builder lng0(Double lng0) {
        this.lng0 = lng0;
        return this;
      }

      public Builder rows(Integer rows) {
        this.rows = rows;
        return this;
      }

      public Builder cols(Integer cols) {
        this.cols = cols;
        return this;
      }

      public Builder size(Double size) {
        this.size = size;
        return this;
      }

      @Override
      public GridSystem build() {
        checkRequiredFields();
        return new GridSystem(this);
      }
    }
  }

  /**
   * No field is REQUIRED, so build() constructs directly and mac and index may be null; mCells
   * nests the ApMacroCellInfo messages for this entry.
   */
  public static final class ApData extends Message {

    public static final String DEFAULT_MAC = "";
    public static final Integer DEFAULT_INDEX = 0;
    public static final List<ApMacroCellInfo> DEFAULT_MCELLS = Collections.emptyList();

    @ProtoField(tag = 1, type = STRING)
    public final String mac;

    @ProtoField(tag = 2, type = UINT32)
    public final Integer index;

    @ProtoField(tag = 3, label = REPEATED)
    public final List<ApMacroCellInfo> mCells;

    private ApData(Builder builder) {
      super(builder);
      this.mac = builder.mac;
      this.index = builder.index;
      this.mCells = immutableCopyOf(builder.mCells);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof ApData)) return false;
      ApData other = (ApData) o;
      return equals(mac, other.mac)
          && equals(index, other.index)
          && equals(mCells, other.mCells);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Example: mac null, index 2 and an empty mCells (List hashCode 1) give 0, then 0*37+2 =
        // 2, then 2*37+1 = 75.
        result = mac != null ? mac.hashCode() : 0;
        result = result * 37 + (index != null ? index.hashCode() : 0);
        result = result * 37 + (mCells != null ? mCells.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ApData> {

      public String mac;
      public Integer index;
      public List<ApMacroCellInfo> mCells;

      public Builder() {
      }

      public Builder(ApData message) {
        super(message);
        if (message == null) return;
        this.mac = message.mac;
        this.index = message.index;
        this.mCells = copyOf(message.mCells);
      }

      public Builder mac(String mac) {
        this.mac = mac;
        return this;
      }

      public Builder index(Integer index) {
        this.index = index;
        return this;
      }

      public Builder mCells(List<ApMacroCellInfo> mCells) {
        this.mCells = checkForNulls(mCells);
        return this;
      }

      @Override
      public ApData build() {
        return new ApData(this);
      }
    }
  }

  /**
   * cells, rssCnt and rssAvg are REPEATED INT32 without PACKED, so each element carries its own
   * tag, and a negative value costs a ten-byte varint because INT32 is sign-extended to 64 bits;
   * globalRssAvg and globalRssStd are 32-bit floats.
   */
  public static final class ApMacroCellInfo extends Message {

    public static final Integer DEFAULT_IND = 0;
    public static final Float DEFAULT_GLOBALRSSAVG = 0.0f;
    public static final Float DEFAULT_GLOBALRSSSTD = 0.0f;
    public static final List<Integer> DEFAULT_CELLS = Collections.emptyList();
    public static final List<Integer> DEFAULT_RSSCNT = Collections.emptyList();
    public static final List<Integer> DEFAULT_RSSAVG = Collections.emptyList();

    @ProtoField(tag = 1, type = UINT32)
    public final Integer ind;

    @ProtoField(tag = 2, type = FLOAT)
    public final Float globalRssAvg;

    @ProtoField(tag = 3, type = FLOAT)
    public final Float globalRssStd;

    @ProtoField(tag = 4, type = INT32, label = REPEATED)
    public final List<Integer> cells;

    @ProtoField(tag = 5, type = INT32, label = REPEATED)
    public final List<Integer> rssCnt;

    @ProtoField(tag = 6, type = INT32, label = REPEATED)
    public final List<Integer> rssAvg;

    private ApMacroCellInfo(Builder builder) {
      super(builder);
      this.ind = builder.ind;
      this.globalRssAvg = builder.globalRssAvg;
      this.globalRssStd = builder.globalRssStd;
      this.cells = immutableCopyOf(builder.cells);
      this.rssCnt = immutableCopyOf(builder.rssCnt);
      this.rssAvg = immutableCopyOf(builder.rssAvg);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof ApMacroCellInfo)) return false;
      ApMacroCellInfo other = (ApMacroCellInfo) o;
      return equals(ind, other.ind)
          && equals(globalRssAvg, other.globalRssAvg)
          && equals(globalRssStd, other.globalRssStd)
          && equals(cells, other.cells)
          && equals(rssCnt, other.rssCnt)
          && equals(rssAvg, other.rssAvg);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Same scheme as the other messages: the three scalars add 0 when null, the three lists
        // add 1 when null, and each step multiplies by 37.
        result = ind != null ? ind.hashCode() : 0;
        result = result * 37 + (globalRssAvg != null ? globalRssAvg.hashCode() : 0);
        result = result * 37 + (globalRssStd != null ? globalRssStd.hashCode() : 0);
        result = result * 37 + (cells != null ? cells.hashCode() : 1);
        result = result * 37 + (rssCnt != null ? rssCnt.hashCode() : 1);
        result = result * 37 + (rssAvg != null ? rssAvg.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ApMacroCellInfo> {

      public Integer ind;
      public Float globalRssAvg;
      public Float globalRssStd;
      public List<Integer> cells;
      public List<Integer> rssCnt;
      public List<Integer> rssAvg;

      public Builder() {
      }

      /**
       * Takes each field from message; lists go through copyOf, while ind and the two Float values
       * are shared references.
       */
      public Builder(ApMacroCellInfo message) {
        super(message);
        if (message == null) return;
        this.ind = message.ind;
        this.globalRssAvg = message.globalRssAvg;
        this.globalRssStd = message.globalRssStd;
        this.cells = copyOf(message.cells);
        this.rssCnt = copyOf(message.rssCnt);
        this.rssAvg = copyOf(message.rssAvg);
      }

      public Builder ind(Integer ind) {
        this.ind = ind;
        return this;
      }

      public Builder globalRssAvg(Float globalRssAvg) {
        this.globalRssAvg = globalRssAvg;
        return this;
      }

      public Builder globalRssStd(Float globalRssStd) {
        this.globalRssStd = globalRssStd;
        return this;
      }

      public Builder cells(List<Integer> cells) {
        this.cells = checkForNulls(cells);
        return this;
      }

      public Builder rssCnt(List<Integer> rssCnt) {
        this.rssCnt = checkForNulls(rssCnt);
        return this;
      }

      public Builder rssAvg(List<Integer> rssAvg) {
        this.rssAvg = checkForNulls(rssAvg);
        return this;
      }

      /**
       * No REQUIRED fields here, so build() skips checkRequiredFields and unset fields do not stop
       * the build.
       */
      @Override
      public ApMacroCellInfo build() {
        return new ApMacroCellInfo(this);
      }
    }
  }
}
