/*
 * Decodes character text into bytes by splitting the input into lines and each line into
 * fixed-size atoms, with subclasses defining the atom and line sizes and the decoding of each
 * atom. decodeBuffer turns a String into a byte stream and passes it to decodeStream. decodeStream
 * wraps the input so subclasses can push bytes back, then calls decodeStart, repeats
 * readLineLength, the decodeAtom calls and decodeLineEnd for each line, and finishes with
 * decodeEnd.
 */
package Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class CharacterDecoder {

    /** 每个原子单元的字节数 */
    abstract protected int bytesPerAtom();

    /** 每行字节数（readLineLength 的默认返回值） */
    abstract protected int bytesPerLine();

    /** 通用方法：读取指定长度的数据 */
    protected int readBytes(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        // Reads one byte at a time until length bytes are stored from offset on; a length of 0
        // returns 0.
        int count;
        for(count = 0; count < length; ++count) {
            // 读取有效字符
            int value = in.read();
            // -1 means nothing at all was read; a partial read returns how many bytes were stored,
            // for example 2 when only two bytes remain for a request of 4.
            if (value == -1) {
                // 若已达末尾，返回错误码或已读数
                return count == 0 ? -1 : count;
            }
            // 保存有效字符
            buffer[count + offset] = (byte)value;
        }
        return length;
    }

    /** 核心方法：将字符串解码为字节数组 */
    public byte[] decodeBuffer(String text) throws IOException {
        // 转换为字节流
        byte[] bytes = new byte[text.length()];
        // This String.getBytes overload keeps only the low 8 bits of each char, so each char
        // becomes exactly one byte.
        text.getBytes(0, text.length(), bytes, 0);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.decodeStream(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * 关键方法
     * @param inputStream 包含编码后内容的数据流
     * @param outputStream 最终解码后输出的数据流
     */
    public void decodeStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // 包装输入流为可回退类型
        PushbackInputStream pushbackStream;
        // Wrapping lets decodeAtom and the line hooks read ahead and unread bytes.
        pushbackStream = new PushbackInputStream(inputStream);
        // 初始化解码流程（默认空实现）
        this.decodeStart(pushbackStream, outputStream);

        try {
            int lineLength;
            // The loop has no break. It ends normally only when a hook throws CEStreamExhausted;
            // any other IOException propagates and decodeEnd is not called.
            while(true) {
                // 获取当前行应解码的有效字节数
                lineLength = this.readLineLength(pushbackStream, outputStream);
                // 按原子单元逐块解码
                int offset;
                // Decodes full atoms while a full atom still fits strictly below lineLength. With
                // 4-byte atoms and lineLength 10, atoms are decoded at 0 and 4 and offset stops at
                // 8.
                for(offset = 0; offset + this.bytesPerAtom() < lineLength; offset += this.bytesPerAtom()) {
                    this.decodeAtom(pushbackStream, outputStream, this.bytesPerAtom());
                    this.bytesPerAtom();
                }

                // 处理行尾剩余字符（可能不足一个块）
                if (offset + this.bytesPerAtom() == lineLength) {
                    this.decodeAtom(pushbackStream, outputStream, this.bytesPerAtom());
                    this.bytesPerAtom();
                } else {
                    // In that example, 8+4 is not 10, so the last call gets 2 bytes. A lineLength
                    // of 8 instead ends on a full atom at offset 4, and a lineLength of 0 passes
                    // 0.
                    this.decodeAtom(pushbackStream, outputStream, lineLength - offset);
                }
                this.decodeLineEnd(pushbackStream, outputStream);
            }
        }
        // 捕获流结束异常 → 正常完成解码
        catch (CEStreamExhausted exhausted) {
            // Reached only through CEStreamExhausted, which makes the end of input a normal
            // finish.
            this.decodeEnd(pushbackStream, outputStream);
        }
    }

    /** 解码单个数据块（抽象方法） */
    protected abstract void decodeAtom(PushbackInputStream inStream, OutputStream outStream, int length) throws IOException;

    /** 解码开始前的初始化（可选实现） */
    protected void decodeStart(PushbackInputStream inStream, OutputStream outStream) throws IOException {
    }

    /** 解码结束后的收尾处理（可选实现） */
    protected void decodeEnd(PushbackInputStream inStream, OutputStream outStream) throws IOException {
    }

    /** 确定当前行的有效字节数 */
    protected int readLineLength(PushbackInputStream inStream, OutputStream outStream) throws IOException {
        // Every line is treated as full length unless a subclass reads a per-line length from the
        // stream.
        return this.bytesPerLine();
    }

    /** 处理行结束符（可选实现） */
    protected void decodeLineEnd(PushbackInputStream inStream, OutputStream outStream) throws IOException {
    }
}
