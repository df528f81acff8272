/*
 * Stamps a picture with the current time and an optional address, then returns the saved file. A
 * Builder collects the extras and starts the screen for a result. initView decodes the input with
 * ClipImageActivity.decode, draws the stamp once into marked and shows it. 确定 writes marked with
 * ClipImageActivity.writeJpeg. It then either sets the result and closes, or, when meeting data
 * was given, hands off to CameraActivityUtils without setting a result.
 */
package com.zenvatra.coreuimodule.base.clipimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.common.coreuimodule.R;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import dorletec.com.immodule.utils.CameraActivityUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stamps a photo with the time and the address (bottom left) and writes it to the output path;
 * the result carries the path under result_path (and flag_is_pic for pictures taken from a web
 * page). With the meeting sign-in data its 确定 compares the face and opens the meeting's sign-in
 * page instead (CameraActivityUtils.checkUserPhoto). Started through prepare()...startForResult.
 */
public class AddWaterMarkImageActivity extends CommonBaseActivity {

    public static final String RESULT_PATH = "result_path";
    public static final String FLAG_IS_PIC = "flag_is_pic";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_INPUT = "input_path";
    private static final String KEY_OUTPUT = "output_path";
    private static final String KEY_WEB = "web_image_flag";
    private static final String KEY_MEET_ID = "meet_id";
    private static final String KEY_MEET_URL = "meet_url";
    private static final String KEY_USER_HEAD_PHOTO = "user_head_photo";

    private Bitmap marked;

    public static Builder prepare() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Extras gather in this intent; intent(context) copies it and sets the target class, so
         * one Builder can start the screen more than once.
         */
        private final Intent data = new Intent();

        public Builder address(String address) {
            data.putExtra(KEY_ADDRESS, address);
            return this;
        }

        public Builder inputPath(String inputPath) {
            data.putExtra(KEY_INPUT, inputPath);
            return this;
        }

        public Builder outputPath(String outputPath) {
            data.putExtra(KEY_OUTPUT, outputPath);
            return this;
        }

        public Builder setWebImageFlag(boolean webImage) {
            data.putExtra(KEY_WEB, webImage);
            return this;
        }

        public Builder getMeetingUserPhoto(String meetId, String meetingUrl, String userHeadPhoto) {
            // Any call puts meet_id, even with null values, and save then takes the meeting
            // branch.
            data.putExtra(KEY_MEET_ID, meetId).putExtra(KEY_MEET_URL, meetingUrl).putExtra(KEY_USER_HEAD_PHOTO, userHeadPhoto);
            return this;
        }

        private Intent intent(Context context) {
            return new Intent(data).setClass(context, AddWaterMarkImageActivity.class);
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void startForResult(Fragment fragment, int requestCode) {
            // The fragment's activity serves as the context.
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
        // decode downsamples large files; an empty path or a file that can't be decoded ends the
        // screen with a toast.
        Bitmap source = TextUtils.isEmpty(input) ? null : ClipImageActivity.decode(input);
        if (source == null) {
            UiUtil.showToast(R.string.coreui_picture_unreadable);
            finish();
            return;
        }
        marked = mark(source, getIntent().getStringExtra(KEY_ADDRESS));
        ((ImageView) findViewById(R.id.iv_clip_image)).setImageBitmap(marked);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_sure).setOnClickListener(v -> save());
    }

    private static Bitmap mark(Bitmap source, String address) {
        // Canvas needs a mutable bitmap, so the stamp is drawn on a mutable ARGB_8888 copy and the
        // decoded source is left as it is.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // The text scales with the width and is never under 12 px: a 1080 px wide picture gives
        // about 38.6, a 200 px one gives 12.
        float size = Math.max(12, bitmap.getWidth() / 28f);
        paint.setTextSize(size);
        // The time is taken when the screen opens, not when the picture is saved.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Baselines are measured up from the bottom, with one text size as the left and bottom
        // margin. For a 1080x1920 picture the address sits at about 1881 and the time one line
        // (1.4 sizes) higher at about 1827; without an address the time takes the bottom line.
        float y = bitmap.getHeight() - size;
        if (!TextUtils.isEmpty(address)) {
            canvas.drawText(address, size, y, paint);
            y -= size * 1.4f;
        }
        canvas.drawText(time, size, y, paint);
        return bitmap;
    }

    private void save() {
        String output = getIntent().getStringExtra(KEY_OUTPUT);
        if (TextUtils.isEmpty(output)) {
            // Without an output path the file goes to waterMark.jpg in the cache directory,
            // replacing the previous one.
            output = new File(getCacheDir(), "waterMark.jpg").getAbsolutePath();
        }
        // A failed write leaves the screen open so the user can try again.
        if (!ClipImageActivity.writeJpeg(marked, output)) {
            UiUtil.showToast(R.string.coreui_save_failed);
            return;
        }
        if (getIntent().hasExtra(KEY_MEET_ID)) {
            // the meeting sign-in's camera closed once it started this screen: the face compare and the
            // sign-in page are started from here, and close this screen
            new CameraActivityUtils(getIntent().getStringExtra(KEY_USER_HEAD_PHOTO),
                    getIntent().getStringExtra(KEY_MEET_ID), getIntent().getStringExtra(KEY_MEET_URL), this)
                    .checkUserPhoto();
            return;
        }
        // flag_is_pic echoes the builder's web flag, false when it was never set.
        Intent result = new Intent().putExtra(RESULT_PATH, output)
                .putExtra(FLAG_IS_PIC, getIntent().getBooleanExtra(KEY_WEB, false));
        setResult(RESULT_OK, result);
        finish();
    }
}
