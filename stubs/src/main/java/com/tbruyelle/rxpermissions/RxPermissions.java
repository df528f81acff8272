// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions.RxPermissions): asks for runtime permissions and emits
// once whether all of them are granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions.request";
    private final Activity activity;

    /**
     * Takes any Context and walks wrapped contexts down to an Activity, throwing
     * IllegalArgumentException when none is found; RxPermissions 0.9 takes the Activity itself.
     */
    public RxPermissions(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) throw new IllegalArgumentException("RxPermissions needs an Activity");
        activity = (Activity) c;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (Build.VERSION.SDK_INT < 23 || granted(permissions)) return Observable.just(true);
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            return fragment.result.take(1);
        });
    }

    private boolean granted(String[] permissions) {
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(all);
            result.onCompleted();
        }
    }
}
