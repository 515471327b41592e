/*
 * Checks a CharacterEncoder/CharacterDecoder pair through small hex subclasses. The encoder writes
 * each byte as two lowercase hex digits, four bytes to a line; the decoder reads two digits per
 * byte and counts its decodeEnd calls, one per decodeBuffer.
 */
package Decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

import org.junit.Test;

public class CodecTest {
    /** Hex, four bytes to a line. */
    static class HexEncoder extends CharacterEncoder {
        @Override protected int bytesPerAtom() { return 1; }

        @Override protected int bytesPerLine() { return 4; }

        @Override protected void encodeAtom(OutputStream out, byte[] data, int offset, int length) throws IOException {
            out.write(String.format("%02x", data[offset]).getBytes());
        }
    }

    static class HexDecoder extends CharacterDecoder {
        int ends;

        @Override protected int bytesPerAtom() { return 2; }

        @Override protected int bytesPerLine() { return 8; }

        /**
         * Only peeks: the first character is pushed back, and the full length of 8 is claimed even
         * for a short last line; end of input throws CEStreamExhausted, which ends that buffer.
         */
        @Override protected int readLineLength(PushbackInputStream in, OutputStream out) throws IOException {
            int c = in.read();
            if (c == -1) {
                throw new CEStreamExhausted();
            }
            in.unread(c);
            return bytesPerLine();
        }

        @Override protected void decodeAtom(PushbackInputStream in, OutputStream out, int length) throws IOException {
            byte[] two = new byte[2];
            // Only a full pair is written, so atoms past a short line's end write nothing; "ff"
            // parses to 255, and write keeps its low byte, giving (byte) 0xff.
            if (readBytes(in, two, 0, length) == 2) {
                out.write(Integer.parseInt(new String(two), 16));
            }
        }

        @Override protected void decodeLineEnd(PushbackInputStream in, OutputStream out) throws IOException {
            int c = in.read();
            // -1 is not pushed back, since unread(-1) would put a 0xff byte into the stream.
            if (c != '\n' && c != -1) {
                in.unread(c);
            }
        }

        @Override protected void decodeEnd(PushbackInputStream in, OutputStream out) {
            ends++;
        }
    }

    @Test
    public void codecRoundTripsBytesLineByLineAndEndsOnExhaustedStream() throws IOException {
        byte[] data = {0, 1, 2, (byte) 0xff, 16, 32, 64, 127, 9, 10};
        String text = new HexEncoder().encode(data);
        // Ten bytes give lines of 4, 4 and 2 bytes, with no newline after the last.
        assertEquals("000102ff\n1020407f\n090a", text);
        HexDecoder decoder = new HexDecoder();
        assertArrayEquals(data, decoder.decodeBuffer(text));
        assertArrayEquals(new byte[]{10}, decoder.decodeBuffer("0a"));
        // One decodeEnd for each decodeBuffer call; the second call decodes a single byte.
        assertEquals(2, decoder.ends);
    }
}
