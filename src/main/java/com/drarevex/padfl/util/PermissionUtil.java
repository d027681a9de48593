package com.drarevex.padfl.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarevex.padfl.dialog.DialogTextViewBuilder;

/**
 * Runtime permission requests. The answer comes back to a listener: a small fragment without a
 * view is added to the asking fragment and receives the system's result.
 */
public class PermissionUtil {

    public static final String[] locationPermission = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String locationPermissionDescribe =
            "定位权限：用于在地图上显示您的位置、规划路线和查看附近街景";

    /**
     * Request code of the app settings screen opened after a permanent denial. The asking
     * fragment's onActivityResult receives it.
     */
    public static final int REQUEST_SETTING_CODE = 9001;

    private static final int REQUEST_PERMISSION_CODE = 9002;
    private static final String FRAGMENT_TAG = "PermissionUtil.RequestFragment";

    public interface OnGrantedListener {
        void onConsent();

        void onReject();
    }

    /**
     * Does nothing on either answer; callers override what they need.
     */
    public static class OnGrantedListenerRealize implements OnGrantedListener {
        @Override
        public void onConsent() {
        }

        @Override
        public void onReject() {
        }
    }

    public static boolean isAllAccredit(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls onConsent at once when everything is already granted; otherwise asks the system and
     * answers when the result arrives. When a permission can no longer be asked for, the user is
     * offered the app's settings screen (with describe as the reason) and onReject is called.
     */
    public static void requestFragmentPermission(Fragment fragment, String describe, String[] permissions,
                                                 OnGrantedListener listener) {
        if (isAllAccredit(fragment.getContext(), permissions)) {
            listener.onConsent();
            return;
        }
        if (!fragment.isAdded()) {
            listener.onReject();
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        RequestFragment request = new RequestFragment();
        request.describe = describe;
        request.listener = listener;
        manager.beginTransaction().add(request, FRAGMENT_TAG).commitNowAllowingStateLoss();
        request.requestPermissions(permissions, REQUEST_PERMISSION_CODE);
    }

    /**
     * Receives the permission result for one request, then removes itself. One recreated by the
     * system has no listener and answers nobody.
     */
    public static class RequestFragment extends Fragment {
        String describe;
        OnGrantedListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_PERMISSION_CODE) {
                return;
            }
            OnGrantedListener callback = listener;
            listener = null;
            Fragment asker = getParentFragment();
            boolean granted = grantResults.length > 0;
            boolean canAskAgain = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    if (getActivity() != null
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        canAskAgain = false;
                    }
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onConsent();
                return;
            }
            if (!canAskAgain && asker != null && asker.getContext() != null) {
                showSettingDialog(asker, describe);
            }
            callback.onReject();
        }
    }

    private static void showSettingDialog(final Fragment asker, String describe) {
        new DialogTextViewBuilder.Builder(asker.getContext(), "权限申请",
                describe + "\n\n该权限已被拒绝，请在设置中开启。", "去设置")
                .twoButton("取消")
                .listener(new DialogTextViewBuilder.ListenerRealize() {
                    @Override
                    public void oneClick() {
                        if (asker.isAdded()) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", asker.requireContext().getPackageName(), null));
                            asker.startActivityForResult(intent, REQUEST_SETTING_CODE);
                        }
                    }
                })
                .build(false);
    }
}
