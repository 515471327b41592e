/*
 * Reads one trim-path shape object from Lottie JSON into a ShapeTrimPath. The keys "s", "e" and
 * "o" become animated start, end and offset values, "nm" the name, "m" the trim type id and "hd"
 * the hidden flag. The value of any other key is skipped.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class TrimPathParser {
  /**
   * The order matters, because selectName returns the index of the matched key and the switch
   * cases 0 to 5 rely on it.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

  static ShapeTrimPath parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    ShapeTrimPath.Type type = null;
    AnimatableFloatValue start = null;
    AnimatableFloatValue end = null;
    AnimatableFloatValue offset = null;
    boolean hidden = false;
    // Loops until the current object has no more names, so the reader must already be positioned
    // inside the object.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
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
          name = reader.nextString();
          break;
        case 4:
          type = ShapeTrimPath.Type.forId(reader.nextInt());
          break;
        case 5:
          hidden =  reader.nextBoolean() ;
          break;
        default:
          reader.skipValue();
      }
    }
    // Values whose keys were absent stay null, and hidden stays false.
    return new ShapeTrimPath(name, type, start, end, offset, hidden);
  }
}
