/*
 * Encodes bytes as text by reading the input in line-sized chunks and passing each chunk to
 * subclass hooks atom by atom. encode wraps a byte array in streams and returns the result of
 * encodeStream as a Latin-1 string. encodeStream first calls setOutput, so printStream exists
 * before any hook uses it. For each chunk it calls encodeLineStart, then encodeAtom, then
 * encodeLineEnd if the chunk was a full line, and finally encodeEnd.
 */
package Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class CharacterEncoder {

    /**
     * Replaced by each encodeStream call through setOutput; the default encodeLineEnd writes
     * through it.
     */
    protected PrintStream printStream;

    /** 每个编码单元占用的字节数 */
    abstract protected int bytesPerAtom();
    /** 每行的最大字节数（用于块编码） */
    abstract protected int bytesPerLine();

    /** 将输出流包装为 PrintStream */
    protected void setOutput(OutputStream outputStream) throws IOException {
        this.printStream = new PrintStream(outputStream);
    }

    public String encode(byte[] data) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        try {
            encodeStream(inputStream,outputStream);
            // ISO-8859-1 maps each output byte to exactly one char.
            return outputStream.toString("8859_1");
        } catch (Exception ex) {
            // Every checked or runtime exception is turned into an Error carrying only this
            // message.
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    /** 从输入流读取数据并填充到缓冲区 */
    protected int readInput(InputStream inputStream, byte[] buffer) throws IOException {
        int count = 0;
        // Stops early only at end of stream. A return below buffer.length therefore marks the last
        // chunk, and 0 means no data remains.
        while (count < buffer.length) {
            int value = inputStream.read();
            if (value == -1) { // 读取到流的末尾
                return count;
            }
            buffer[count] = (byte) value;
            count++;
        }
        return buffer.length;
    }

    /** 核心方法：将数据流分块后转化为编码后的字符流 */
    public void encodeStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer;
        // 每次编码的Array最大的byte数
        buffer = new byte[this.bytesPerLine()];
        // 关联输出流到PrintStream
        this.setOutput(outputStream);

        while(true) {
            // 从输入流读取块数据
            int length = this.readInput(inputStream,buffer);
            // 所有数据都编码完之后就返回
            if (length == 0) {
                // Empty input skips encodeLineStart entirely and goes straight to encodeEnd.
                break;
            }

            // 块头操作（子类实现）
            this.encodeLineStart(outputStream, length);

            // 遍历当前块并编码每个数据块（Atom）
            int offset = 0;
            // 每次编码大小为bytesPerAtom的块，末尾不足bytesPerAtom的部分单独编码
            while (offset < length) {

                // 检查剩余字节是否足够一个完整的原子单元
                if (this.bytesPerAtom() + offset <= length) {
                    // 处理Atom编码逻辑（子类实现）
                    this.encodeAtom(outputStream,buffer, offset, this.bytesPerAtom());
                } else {
                    // 处理最后一块数据（子类实现）
                    this.encodeAtom(outputStream,buffer, offset, length - offset);
                }

                // Stepping a full atom past a partial one pushes offset beyond length and ends the
                // loop. With atoms of 3 and length 7: full atoms at 0 and 3, then 1 byte at 6.
                offset += this.bytesPerAtom();
            }

            // 如果当前块不满一行，则退出循环，否则输出换行符
            if (length < this.bytesPerLine()) {
                // A short chunk is the last one and gets no encodeLineEnd. If the input is an
                // exact multiple of the line size, the next read returns 0 instead, so every line
                // has already been ended.
                break;
            }

            this.encodeLineEnd(outputStream);
        }

        // 块尾操作（子类实现）
        this.encodeEnd(outputStream);
    }

    /** 行开始处理（可选实现） */
    protected void encodeLineStart(OutputStream outStream, int length) throws IOException {
    }

    /** 编码单个数据块（抽象方法） */
    protected abstract void encodeAtom(OutputStream outStream, byte[] data, int offset, int length) throws IOException;

    /** 行结束处理（默认实现：换行） */
    protected void encodeLineEnd(OutputStream outStream) throws IOException {
        // Writes the platform line separator through printStream.
        this.printStream.println();
    }

    /** 块尾操作（默认空，子类可覆盖） */
    protected void encodeEnd(OutputStream outStream) throws IOException {
    }

}
