/*
 * Crops a picture to a centred window of the asked aspect ratio and saves it as JPEG. The Builder
 * turns its fields into extras and starts the screen for a result. initView decodes the input,
 * shows crop() and wires the two buttons; save runs crop() again from the same source before
 * writing. decode and writeJpeg are package-private so that AddWaterMarkImageActivity can reuse
 * them.
 */
package com.zenvatra.coreuimodule.base.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.common.coreuimodule.R;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops a picture to the asked aspect ratio (centred) and writes it to the output path; the
 * result carries the path under result_path. Started through prepare()...startForResult.
 */
public class ClipImageActivity extends CommonBaseActivity {

    public static final String RESULT_PATH = "result_path";
    private static final String KEY_ASPECT_X = "aspect_x";
    private static final String KEY_ASPECT_Y = "aspect_y";
    private static final String KEY_INPUT = "input_path";
    private static final String KEY_OUTPUT = "output_path";
    private static final int MAX_SIZE = 1080;

    private Bitmap source;

    public static Builder prepare() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Without aspect calls the crop is square.
         */
        private int aspectX = 1;
        private int aspectY = 1;
        private String inputPath;
        private String outputPath;

        public Builder aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public Builder inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public Builder outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        private Intent intent(android.content.Context context) {
            return new Intent(context, ClipImageActivity.class)
                    .putExtra(KEY_ASPECT_X, aspectX).putExtra(KEY_ASPECT_Y, aspectY)
                    .putExtra(KEY_INPUT, inputPath).putExtra(KEY_OUTPUT, outputPath);
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void startForResult(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.getActivity()), requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image_coreui;
    }

    @Override
    protected void initView() {
        String input = getIntent().getStringExtra(KEY_INPUT);
        source = TextUtils.isEmpty(input) ? null : decode(input);
        if (source == null) {
            UiUtil.showToast(R.string.coreui_picture_unreadable);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip_image)).setImageBitmap(crop());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_sure).setOnClickListener(v -> save());
    }

    static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit within twice MAX_SIZE: a 4000x3000 file stops at
        // 2 and decodes to 2000x1500.
        while (options.outWidth / sample > MAX_SIZE * 2 || options.outHeight / sample > MAX_SIZE * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A file that can't be decoded gives null here, which initView reports with a toast.
        return BitmapFactory.decodeFile(path, options);
    }

    private Bitmap crop() {
        // Ratios below 1 are raised to 1, which also keeps the divisions below off zero.
        int ax = Math.max(1, getIntent().getIntExtra(KEY_ASPECT_X, 1));
        int ay = Math.max(1, getIntent().getIntExtra(KEY_ASPECT_Y, 1));
        int w = source.getWidth();
        int h = source.getHeight();
        // The window first spans the full width; if that is too tall it spans the full height
        // instead. A 2000x1500 source at 1:1 gives 1500x1500 from x 250, y 0; at 16:9 a 1000x1500
        // source gives 1000x562 from x 0, y 469.
        int cw = w;
        int ch = w * ay / ax;
        if (ch > h) {
            ch = h;
            cw = h * ax / ay;
        }
        // The floor of 1 keeps createBitmap from failing when integer division yields a zero side.
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        // Crops wider than 1080 px are scaled to that width with the height kept in ratio: the
        // 1500x1500 crop becomes 1080x1080.
        if (cw > MAX_SIZE) {
            cropped = Bitmap.createScaledBitmap(cropped, MAX_SIZE, Math.max(1, ch * MAX_SIZE / cw), true);
        }
        return cropped;
    }

    private void save() {
        String output = getIntent().getStringExtra(KEY_OUTPUT);
        if (TextUtils.isEmpty(output)) {
            // Without an output path the file goes to croppedAvatar.jpg in the cache directory.
            output = new File(getCacheDir(), "croppedAvatar.jpg").getAbsolutePath();
        }
        if (!writeJpeg(crop(), output)) {
            UiUtil.showToast(R.string.coreui_save_failed);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, output));
        finish();
    }

    static boolean writeJpeg(Bitmap bitmap, String path) {
        File file = new File(path);
        // Missing folders are created first. The JPEG quality is 90, and any exception, such as an
        // unwritable path, returns false; try-with-resources closes the stream either way.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
