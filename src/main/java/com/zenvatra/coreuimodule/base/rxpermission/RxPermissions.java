/*
 * requestEach splits the asked permissions into those already held, which are emitted at once, and
 * the missing ones, which are sent to the shared headless fragment along with a fresh
 * PublishSubject. request folds that stream into one boolean. The fragment pushes one Permission
 * per answer into the subject and then completes it.
 */
package com.zenvatra.coreuimodule.base.rxpermission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Runtime permissions as RxJava 1 streams: request(permissions...) emits true once when every
 * permission is granted (at once if they already are), false otherwise. The system dialog is asked
 * for through a headless fragment added to the activity.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";
    private final Activity activity;

    public RxPermissions(Context context) {
        Context c = context;
        // Unwraps ContextWrappers until an Activity is found; a context with none underneath, such
        // as the application, fails the cast with a ClassCastException.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        activity = (Activity) c;
    }

    public boolean isGranted(String permission) {
        // Below API 23 permissions are granted at install, so each one counts as held.
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        // toList waits for every answer: with CAMERA held and STORAGE refused, the list is [true,
        // false] and the result is false.
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        });
    }

    public Observable<Permission> requestEach(final String... permissions) {
        List<String> missing = new ArrayList<>();
        List<Permission> granted = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(p)) granted.add(new Permission(p, true));
            else missing.add(p);
        }
        if (missing.isEmpty()) {
            return Observable.from(granted);
        }
        RxPermissionsFragment fragment = getFragment();
        PublishSubject<Permission> subject = PublishSubject.create();
        fragment.request(missing.toArray(new String[0]), subject);
        // take(missing.size()) completes the stream after one answer per missing permission, even
        // if the subject stays open.
        return Observable.concat(Observable.from(granted), subject.take(missing.size()));
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Executing at once attaches the fragment before request is called on it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks the system and hands each answer to the waiting subject. */
    public static class RxPermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        /**
         * Holds the subject of the latest request only.
         */
        private PublishSubject<Permission> subject;

        /**
         * requestPermissions needs API 23; it is only reached when something is missing, which
         * isGranted allows only from 23 on.
         */
        @TargetApi(23)
        void request(String[] permissions, PublishSubject<Permission> subject) {
            this.subject = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) return;
            for (int i = 0; i < permissions.length; i++) {
                // An interrupted request can return empty arrays; then i is past grantResults and
                // every permission is reported as refused.
                boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], ok));
            }
            subject.onCompleted();
        }
    }
}
