/*
 * Declares static native entry points for an encoder session that takes left and right short
 * sample buffers and writes into a byte buffer; the four-argument init forwards to the native one
 * with quality 7.
 */
package intelligent.dorletec.com.chat.voice.utils;

public class SimpleLame {

    public static void init(int inChannelNum, int outChannelNum, int inSampleRate, int outSampleRate) {
        init(inChannelNum, outChannelNum, inSampleRate, outSampleRate, 7);
    }

    public native static void init(int inChannelNum, int outChannelNum,
                                   int inSampleRate, int outSampleRate, int quality);

    public native static int encode(short[] buffer_l, short[] buffer_r,
                                    int samples, byte[] mp3buf);

    public native static int flush(byte[] mp3buf);

    public native static void close();
}
