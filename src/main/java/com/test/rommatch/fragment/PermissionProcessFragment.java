/*
 * Shows the pending permissions from RomPermissionHelper in a list above a progress bar. The bar's
 * foreground width and its HTML label follow the share of permissions counted as granted. onCreate
 * loads the list; onCreateView binds the views, recounts, attaches the adapter and draws the first
 * progress. Afterwards, onPermissionStateChanged updates one entry, refreshes its row and redraws
 * the bar. The adapter shares the same list, so grant states written here show up in its rows.
 * ResourceResolver picks the layout and the label colour from the ROM version.
 */
package com.test.rommatch.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStateChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.DisplayMetricsHelper;
import com.test.rommatch.util.RomPermissionHelper;
import com.test.rommatch.util.RomPermissionManager;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.List;

import unnamed.ResourceResolver;

public class PermissionProcessFragment extends Fragment {

    private static final String argKeyFirst = StringDecoder.decode("");
    private static final String argKeySecond = StringDecoder.decode("");

    private RecyclerView recyclerView;
    private ImageView progressForeground;
    private TextView progressText;
    private List<AutoPermission> permissions;
    private PermissionProgressAdapter progressAdapter;

    private String firstParam;
    private String secondParam;
    private int completedCount;
    /**
     * Highest count already drawn. Partial progress is only redrawn when the count rises above it,
     * so the bar never shrinks.
     */
    private int lastCompletedCount;
    private ValueAnimator animator;

    /**
     * Full bar width, 233 dp converted to pixels with the manager's context when the fragment
     * object is built. The foreground is scaled against this value.
     */
    private int progressBarWidth = DisplayMetricsHelper.dpToPxOrZero(RomPermissionManager.getInstance().getContext(),
            233);

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        progressAdapter = new PermissionProgressAdapter(permissions);
        recyclerView.setAdapter(progressAdapter);
    }

    private void updateCompletedCount() {
        // Starts from zero on each call, so the count is rebuilt from scratch rather than added
        // to.
        completedCount = 0;
        for (AutoPermission permission : permissions) {
            // Id 1 is counted and marked granted without asking the checker.
            if (permission.getPermissionId() == 1) {
                completedCount++;
                permission.setGrantState(1);
            } else if (PermissionStateChecker.checkPermission(RomPermissionManager.getInstance().getContext(),
                    permission.getPermissionId(), 1) == PermissionStateChecker.GRANTED) {
                // Other ids count only when PermissionStateChecker reports GRANTED. A state
                // already stored on the item does not count by itself, and this loop never sets a
                // state back to 0.
                permission.setGrantState(1);
                completedCount++;
            }
        }
    }

    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(argKeyFirst, param1);
        args.putString(argKeySecond, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateProgress(int permissionId) {
        updateCompletedCount();
        // Two cases redraw the bar: some but not all are counted and the count is higher than last
        // drawn, or all are counted. A drop or no change leaves the bar and text as they are.
        if (completedCount < permissions.size() &&
                completedCount > lastCompletedCount) {
            lastCompletedCount = completedCount;
            float percentage = completedCount * 1.0f / permissions.size();

            // For example, 2 of 5 counted gives 0.4, so a 699 px bar gets a 279 px foreground and
            // the label shows 40.
            int destWidth = (int) (progressBarWidth * percentage);
            progressForeground.getLayoutParams().width = destWidth;
            progressForeground.requestLayout();

            String sign = getGradeSign(percentage);
            // The label is HTML built from the grade prefix, fixed fragments, the ROM colour code
            // and the percentage as a whole number.
            progressText.setText(Html.fromHtml(sign + StringDecoder.decode("") +
                    ResourceResolver.getColorCode(RomPermissionManager.getInstance().getRomVersion())
                    + StringDecoder.decode("") + (int) (100.0f * percentage) + StringDecoder.decode("")));

        } else if (completedCount >= permissions.size()) {
            // Full width is set directly instead of being computed from the percentage.
            progressForeground.getLayoutParams().width = progressBarWidth;
            progressForeground.requestLayout();
            float percentage = completedCount * 1.0f / permissions.size();
            String sign = getGradeSign(percentage);
            progressText.setText(Html.fromHtml(sign + StringDecoder.decode("") +
                    ResourceResolver.getColorCode(RomPermissionManager.getInstance().getRomVersion())
                    + StringDecoder.decode("") + (int) (100.0f * percentage) + StringDecoder.decode("")));
        }
    }

    // Text prefix depends on whether at least 60% of the permissions are granted
    private String getGradeSign(float percentage) {
        // Exactly 0.6 takes the first prefix: 3 of 5 gets it, 2 of 5 does not.
        return percentage >= 0.60f ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    public void onPermissionStateChanged(int permissionId, int grantState) {
        // Updates that arrive while the fragment is not visible are dropped, and the stored item
        // keeps its old state.
        if (!isVisible()) return;
        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission permission = permissions.get(i);
            // Only the first item with a matching id is changed.
            if (permission.getPermissionId() == permissionId) {
                permission.setGrantState(grantState);
                progressAdapter.notifyItemChanged(i);
                // The recount inside may overwrite the state just set with 1 if the checker
                // reports that permission as granted.
                updateProgress(permissionId);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is fetched here, before any view exists, and this same instance feeds both the
        // adapter and the counts.
        permissions = RomPermissionHelper.getPendingPermissions();
        if (getArguments() != null) {
            firstParam = getArguments().getString(argKeyFirst);
            secondParam = getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceResolver.
                        getItemLayoutId(RomPermissionManager.getInstance().getRomVersion()),
                container, false);
        recyclerView = rootView.findViewById(R.id.permissionopenprogress_list);
        progressForeground = rootView.findViewById(R.id.iv_progress_foreground);
        progressText = rootView.findViewById(R.id.tv_progress);
        // Counting before the adapter is attached means the first rows already show the checked
        // states.
        updateCompletedCount();
        setupRecyclerView();
        // Runs after the three views are bound because it resizes the foreground and sets the
        // text. If nothing is counted yet, the partial branch does not fire and the layout's own
        // text stays.
        updateProgress(1);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            // Listeners are removed before cancel so the cancel and end callbacks do not run on a
            // destroyed fragment.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
