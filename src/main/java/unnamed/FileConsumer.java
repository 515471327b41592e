package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Basic abstraction for any class to consume new files.
 */
public interface FileConsumer {
  /**
   * May throw IOException when the file cannot be consumed.
   */
  void accept(File file) throws IOException;
}
