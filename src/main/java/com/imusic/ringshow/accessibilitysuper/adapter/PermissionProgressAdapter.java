/*
 * Binds a list of AutoPermission entries to RecyclerView rows. Each row gets the permission's
 * title and a granted or denied icon, which ResourceResolver picks for the ROM version that
 * RomPermissionManager reports. The adapter keeps the caller's list reference, so changes to that
 * list show only after the caller notifies the adapter.
 */
package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.List;

import unnamed.ResourceResolver;

/** The rows of the progress page: each permission's title and whether it is on. */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are applied.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        // Read again on every bind rather than cached in the adapter.
        int romVersion = RomPermissionManager.getInstance().getRomVersion();
        holder.title.setText(permission.getTitle());
        holder.state.setImageResource(permission.isGranted()
                ? ResourceResolver.getGrantedIcon(romVersion) : ResourceResolver.getDeniedIcon(romVersion));
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    /**
     * Looks up both views once per row, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView state;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.progress_item_title);
            state = view.findViewById(R.id.progress_item_state);
        }
    }
}
