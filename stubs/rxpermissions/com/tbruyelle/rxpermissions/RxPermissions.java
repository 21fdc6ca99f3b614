/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions:rxpermissions; not served): a small working
 * replacement. request() emits one Boolean, true when every permission is granted. It reads the real Android
 * permission state; permissions not yet granted are asked for through a headless fragment added to the
 * activity, and the answer is emitted when the system reports it.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            // An empty permission list gives true here, whereas RxPermissions throws
            // IllegalArgumentException when asked for no permissions.
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return permissionsFragment().ask(missing.toArray(new String[0]));
        });
    }

    /**
     * Private here, though RxPermissions offers isGranted publicly; as there, any permission
     * counts as granted before Marshmallow.
     */
    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("deprecation")
    private PermissionsFragment permissionsFragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and passes the system's answer on. */
    @SuppressWarnings("deprecation")
    public static class PermissionsFragment extends Fragment {

        private final Map<Integer, AsyncSubject<Boolean>> pending = new HashMap<>();
        private int nextRequestCode;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> ask(String[] permissions) {
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            int requestCode;
            synchronized (pending) {
                // Each request gets its own code, masked to 16 bits, where RxPermissions uses one
                // fixed request code.
                requestCode = nextRequestCode++ & 0xffff;
                pending.put(requestCode, subject);
            }
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AsyncSubject<Boolean> subject;
            synchronized (pending) {
                subject = pending.remove(requestCode);
            }
            if (subject == null) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(allGranted);
            subject.onCompleted();
        }
    }
}
