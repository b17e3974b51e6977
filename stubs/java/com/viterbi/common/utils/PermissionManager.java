/* Stand-in for the maker's base library (stubs/): asks for runtime permissions. */
package com.viterbi.common.utils;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

/**
 * The listener hears true only when every permission is granted; already granted ones answer at
 * once. The context must be the asking activity.
 */
public class PermissionManager {

    public interface PermissionListener {
        void requestResult(boolean isAllGranted);
    }

    @SuppressWarnings("unchecked")
    public static void requestPermissions(Context context, final PermissionListener listener, String... permissions) {
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register("permissions",
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        listener.requestResult(!result.isEmpty() && !result.containsValue(false));
                    }
                });
        launcher[0].launch(permissions);
    }
}
