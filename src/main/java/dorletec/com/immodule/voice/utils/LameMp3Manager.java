/*
 * Runs one recording at a time through a shared singleton. startRecorder launches a worker thread
 * that reads microphone buffers, averages their amplitude into volume and feeds them to
 * SimpleLame, writing the encoded bytes straight to the file. stopRecorder and cancelRecorder only
 * clear the recording flag, which the loop checks between reads, so recording ends after the
 * current buffer. When the worker ends it reports through the listener: -1 for a cancel (after
 * deleting the file), 0 for success, or 1 if an exception was thrown.
 */
package dorletec.com.immodule.voice.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as 16-bit mono PCM on a worker thread and encodes it to an MP3 file
 * through SimpleLame. getVolume gives the loudness of the last buffer read.
 */
public class LameMp3Manager {
    public static final LameMp3Manager instance = new LameMp3Manager();

    private static final int SAMPLE_RATE = 16000;
    private static final int BIT_RATE = 32;

    private volatile boolean recording;
    private volatile boolean cancel;
    private volatile int volume;
    /**
     * The thread that owns the current recording; the loop and the finally block compare against
     * it so that a thread replaced by a newer start stops and leaves shared state alone.
     */
    private volatile Thread worker;
    /**
     * Serialises use of SimpleLame, whose init, encode and close are called statically, so a new
     * recording waits until the previous one has closed the encoder.
     */
    private final Object lameLock = new Object();
    private MediaRecorderListener listener;

    private LameMp3Manager() {
    }

    public void setMediaRecorderListener(MediaRecorderListener listener) {
        this.listener = listener;
    }

    public int getVolume() {
        return volume;
    }

    public void startRecorder(final String filePath) {
        // A second call during a recording is ignored without notifying the listener.
        if (recording) {
            return;
        }
        recording = true;
        cancel = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int result;
                synchronized (lameLock) {
                    result = record(filePath);
                }
                // cancel is read after record returns, so a cancel that arrives after the loop has
                // ended still deletes the file and reports -1.
                if (cancel) {
                    new File(filePath).delete();
                }
                if (listener != null) {
                    listener.onRecorderFinish(cancel ? -1 : result, filePath);
                }
            }
        });
        worker = thread;
        thread.start();
    }

    public void stopRecorder() {
        recording = false;
    }

    public void cancelRecorder() {
        cancel = true;
        recording = false;
    }

    private int record(String filePath) {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code for an unsupported format; the fallback
        // of SAMPLE_RATE shorts gives about one second of audio per read.
        if (minBuffer <= 0) {
            minBuffer = SAMPLE_RATE;
        }
        AudioRecord audioRecord = null;
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
            SimpleLame.init(SAMPLE_RATE, 1, SAMPLE_RATE, BIT_RATE);
            short[] buffer = new short[minBuffer];
            // Sized as 7200 plus 1.25 times twice the buffer length; for a 1280-short buffer that
            // is 7200 + 3200 = 10400 bytes.
            byte[] mp3Buffer = new byte[(int) (7200 + buffer.length * 2 * 1.25)];
            audioRecord.startRecording();
            while (recording && worker == Thread.currentThread()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    long sum = 0;
                    for (int i = 0; i < read; i++) {
                        sum += Math.abs(buffer[i]);
                    }
                    // Mean absolute sample value, from 0 up to about 32768; for example, samples
                    // 100 and -300 give (100 + 300) / 2 = 200.
                    volume = (int) (sum / read);
                    // The input is mono, so the same buffer is passed as both the left and the
                    // right channel.
                    int encoded = SimpleLame.encode(buffer, buffer, read, mp3Buffer);
                    if (encoded > 0) {
                        out.write(mp3Buffer, 0, encoded);
                    }
                } else if (read < 0) {
                    // A negative read is an AudioRecord error code; leaving the loop still flushes
                    // the encoder and returns 0.
                    break;
                }
            }
            int flushed = SimpleLame.flush(mp3Buffer);
            if (flushed > 0) {
                out.write(mp3Buffer, 0, flushed);
            }
            return 0;
        } catch (Exception e) {
            return 1;
        } finally {
            // Only the current owner resets the shared flag and volume, so an old thread that
            // finishes late cannot stop a newer recording.
            if (worker == Thread.currentThread()) {
                recording = false;
                volume = 0;
            }
            SimpleLame.close();
            if (audioRecord != null) {
                try {
                    // stop throws IllegalStateException if recording never started, for example
                    // after startRecording failed; release still runs.
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
