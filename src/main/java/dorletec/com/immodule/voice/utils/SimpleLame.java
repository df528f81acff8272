/*
 * Encodes 16-bit PCM sample arrays into MP3 bytes through one static jump3r LameEncoder. init must
 * run first, because it creates the encoder and sets the channel count that encode uses to
 * interleave samples. Callers then pass chunks to encode repeatedly and call flush once at the
 * end. close drops the encoder, so a later encode or flush needs init again.
 */
package dorletec.com.immodule.voice.utils;

/**
 *
 * 该类是录音过程中，生成mp3文件的工具类
 * Mp3 encoder backed by native methods.
 *
 */

public class SimpleLame {

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        // Passes quality 7 to the five-argument init.
        init(inSampleRate, outChannel, outSampleRate, outBitrate, 7);
    }
    // The LAME work is handed on to jump3r, a pure-Java port of LAME.
    private static de.sciss.jump3r.lowlevel.LameEncoder encoder;
    private static int channels = 1;

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        channels = outChannel;
        // The input format is 16-bit signed little-endian PCM, which is the layout that encode
        // builds by hand.
        encoder = new de.sciss.jump3r.lowlevel.LameEncoder(new javax.sound.sampled.AudioFormat(inSampleRate, 16, outChannel, true, false),
                outBitrate, outChannel == 1 ? de.sciss.jump3r.lowlevel.LameEncoder.CHANNEL_MODE_MONO : de.sciss.jump3r.lowlevel.LameEncoder.CHANNEL_MODE_JOINT_STEREO, quality, false);
    }

    public static int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf) {
        // Each frame takes two bytes per channel: 1152 stereo samples give 1152 * 2 * 2 = 4608
        // bytes.
        byte[] pcm = new byte[samples * 2 * channels];
        for (int i = 0, j = 0; i < samples; i++) {
            // The low byte goes first to match the little-endian format, and in stereo each left
            // sample comes before its right one; buffer_r is only read when channels is 2.
            pcm[j++] = (byte) buffer_l[i];
            pcm[j++] = (byte) (buffer_l[i] >> 8);
            if (channels == 2) {
                pcm[j++] = (byte) buffer_r[i];
                pcm[j++] = (byte) (buffer_r[i] >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    public static int flush(byte[] mp3buf) {
        // Writes any output the encoder still holds into mp3buf after the last encode call.
        return encoder.encodeFinish(mp3buf);
    }

    public static void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
