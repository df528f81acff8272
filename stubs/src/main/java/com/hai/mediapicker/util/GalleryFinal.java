// Stand-in for the MediaPicker module's GalleryFinal (com.hai.mediapicker.util.GalleryFinal): lets the user pick pictures
// and/or videos with the system picker and hands back local copies as Photo entries.
// Modes: 1 pictures, 2 videos, 3 pictures and videos.
package com.hai.mediapicker.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.database.Cursor;

import com.zenvatra.corelib.bean.mediapicker.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class GalleryFinal {
    private static final String TAG = "GalleryFinal.picker";
    private static final int REQUEST = 0x6a11;

    private GalleryFinal() {
    }

    public interface OnSelectMediaListener {
        void onSelected(ArrayList<Photo> photos);
    }

    public static void selectMedias(Activity activity, int mode, int maxCount, OnSelectMediaListener listener) {
        PickerFragment fragment = new PickerFragment();
        fragment.mode = mode;
        fragment.maxCount = maxCount;
        fragment.listener = listener;
        FragmentManager fm = activity.getFragmentManager();
        Fragment old = fm.findFragmentByTag(TAG);
        if (old != null) fm.beginTransaction().remove(old).commitAllowingStateLoss();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PickerFragment extends Fragment {
        int mode;
        int maxCount;
        OnSelectMediaListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mode == 2 ? "video/*" : "image/*");
            if (mode == 3) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            startActivityForResult(intent, REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST || resultCode != Activity.RESULT_OK || data == null || listener == null) return;
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<Photo> photos = new ArrayList<>();
            for (Uri uri : uris) {
                if (photos.size() >= maxCount) break;
                String path = copy(uri);
                if (path == null) continue;
                Photo photo = new Photo();
                photo.setPath(path);
                photos.add(photo);
            }
            listener.onSelected(photos);
        }

        /** A file path for the picked item: the file itself, or a copy in the cache folder. */
        private String copy(Uri uri) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
            ContentResolver resolver = getActivity().getContentResolver();
            String name = "media_" + System.currentTimeMillis();
            try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
            }
            File dir = new File(getActivity().getCacheDir(), "picked");
            dir.mkdirs();
            File file = new File(dir, name);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return file.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
