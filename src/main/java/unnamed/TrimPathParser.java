package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class TrimPathParser {
  private static JsonReader.o0O00O0o NAMES = JsonReader.o0O00O0o.o0O00O0o("s", "e", "o", "nm", "m", "hd");

  /**
   * Fields whose keys never appear stay null, and hidden stays false, when passed to the
   * ShapeTrimPath constructor.
   */
  static ShapeTrimPath parse(JsonReader reader, com.airbnb.lottie.oooOooOO composition) throws IOException {
    String name = null;
    ShapeTrimPath.Type type = null;
    AnimatableFloatValue start = null;
    AnimatableFloatValue end = null;
    AnimatableFloatValue offset = null;
    boolean hidden = false;
    while (reader.oo0O0Ooo()) {
      // Each case number pairs with the key at that position in NAMES (0 is "s", 5 is "hd"), so
      // both lists must change together.
      switch (reader.o0oo0oo(NAMES)) {
        case 0:
          start = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 1:
          end = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 2:
          offset = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          name = reader.o0oo0();
          break;
        case 4:
          type = ShapeTrimPath.Type.forId(reader.oooo0O0O());
          break;
        case 5:
          hidden =  reader.oO0o0OoO() ;
          break;
        default:
          // Values under any other key are skipped.
          reader.Oooo();
      }
    }
    return new ShapeTrimPath(name, type, start, end, offset, hidden);
  }
}
