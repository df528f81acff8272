/*
 * Builds and launches intents for the photo camera, the video camera and the image gallery. Each
 * result returns through the activity's onActivityResult under the given request code. The camera
 * intents tell the capturing app to write into the caller's file, which uriFor turns into a Uri
 * that app can use.
 */
package com.zenvatra.corelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the camera (photo or video into a file) or the gallery for a result.
 */
public class CameraUtils {

    private static Uri uriFor(Context context, File file) {
        // From API 24 a file Uri may not be handed to another app, so the file is shared through a
        // FileProvider under the authority packageName + ".fileprovider". That provider has to be
        // declared for the package, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static void openCamera(Activity activity, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
        // The read and write grants let the camera app open the provider Uri and write the capture
        // into the caller's file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openCameraVideo(Activity activity, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openPhotoFiles(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
