/*
 * Drives the permission flow in two phases. onCreate either shows the intro fragment or goes
 * straight to the list. onStartPermissionClicked builds the list, the progress fragment and the
 * AutoPermissionHelper. After that, each onResume (after the user comes back from a settings page)
 * rechecks the states and moves on. The helper's completion callback is the only place RESULT_OK
 * is set.
 */
package com.test.rommatch.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.dialog.PermissionRetainDialog;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.PrefsStore;
import com.test.rommatch.util.RomPermissionHelper;

import java.util.ArrayList;

import unnamed.AutoPermissionHelper;

/**
 * The permission list: an intro page first, then the list of the permissions handed in, each opened in turn
 * on its settings page, with the progress above. Finishes with RESULT_OK once all are on.
 */
public class PermissionListActivity extends AppCompatActivity {
    /** Whether the list opens on the intro page; PermissionRetainDialog sets it before it reopens the list. */
    public static boolean shouldShowGuide = true;

    private ArrayList<AutoPermission> permissions;
    private PermissionProcessFragment processFragment;
    /**
     * Stays null until onStartPermissionClicked runs. onResume and onBackPressed test for null, so
     * during the intro page they fall back to plain behaviour.
     */
    private AutoPermissionHelper helper;
    /**
     * Makes the retain dialog appear at most once per instance.
     */
    private boolean retainShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // Counted on every creation, recreations included.
        PrefsStore.incrementCounter();
        permissions = getIntent().getParcelableArrayListExtra(RomPermissionHelper.permissionListExtraKey);
        // Static, so its value carries over from one opening of the list to the next within the
        // process.
        if (shouldShowGuide) {
            // commitNow adds the intro page before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.permission_tips_container, PermissionTipsFragment.newInstance(null, null)).commitNow();
        } else {
            onStartPermissionClicked();
        }
    }

    public void onStartPermissionClicked() {
        processFragment = PermissionProcessFragment.newInstance(null, null);
        // Adding the progress fragment and removing the intro page happen in one transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.permission_progress_container, processFragment);
        Fragment tips = getSupportFragmentManager().findFragmentById(R.id.permission_tips_container);
        // Absent when the intro page was skipped, since onCreate then never added it.
        if (tips != null) {
            transaction.remove(tips);
        }
        // The synchronous commit attaches processFragment before the helper receives it.
        transaction.commitNow();
        findViewById(R.id.permission_list_layout).setVisibility(View.VISIBLE);
        RecyclerView list = findViewById(R.id.permission_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        PermissionListAdapter adapter = new PermissionListAdapter(permissions, true);
        list.setAdapter(adapter);
        // Called once every permission is on: reports RESULT_OK to the caller and closes.
        helper = new AutoPermissionHelper(adapter, processFragment, () -> {
            setResult(RESULT_OK);
            finish();
        });
        // Opens the first permission right away, without waiting for the next resume.
        openNextPermission();
    }

    /** Re-reads the states and opens the first permission that is still off; finishes when none is. */
    private void openNextPermission() {
        if (helper.checkPermissionStates(permissions) > 0) {
            helper.handlePermissions(permissions);
        }
    }

    private void onPermissionConfirmed() {
        // Each granted permission is reported to the progress fragment as state 1, then the next
        // one still off is opened.
        for (AutoPermission permission : permissions) {
            if (permission.isGranted()) {
                processFragment.onPermissionStateChanged(permission.getPermissionId(), 1);
            }
        }
        openNextPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (helper != null) {
            // Returning from a settings page lands here; checkAndPrompt is given
            // onPermissionConfirmed as its callback.
            helper.checkAndPrompt(permissions, this::onPermissionConfirmed);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back after the list has started shows the retain dialog and is swallowed. Any
        // later back, or any back during the intro page, closes normally.
        if (helper != null && !retainShown) {
            retainShown = true;
            new PermissionRetainDialog().show(getSupportFragmentManager(), null);
            return;
        }
        super.onBackPressed();
    }
}
