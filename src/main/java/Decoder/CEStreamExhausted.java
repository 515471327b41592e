package Decoder;

import java.io.IOException;

/** Thrown by a decoder's hooks when the encoded stream has no more data. */
public class CEStreamExhausted extends IOException {
}
