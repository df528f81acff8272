package dorletec.com.immodule.voice.utils;

/**
 *
 * 该类是录音过程中，生成mp3文件的工具类
 * Mp3 encoder backed by native methods.
 *
 */

public class SimpleLame {

    /**
     * Convenience overload that forwards every argument unchanged to the native init and fixes the
     * quality argument at 7.
     */
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        init(inSampleRate, outChannel, outSampleRate, outBitrate, 7);
    }
    public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    public static native int flush(byte[] mp3buf);

    public static native void close();
}
