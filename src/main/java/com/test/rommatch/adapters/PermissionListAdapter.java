/*
 * Binds each AutoPermission to one list row. ResourceResolver picks the row layout, the granted
 * icon and the denied icon from the ROM version that RomPermissionManager reports. The constructor
 * fixes the layout once, while convert runs for every row and reads the version again each time it
 * picks a state icon.
 */
package com.test.rommatch.adapters;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.List;

import unnamed.ResourceResolver;

public class PermissionListAdapter extends BaseQuickAdapter<AutoPermission, BaseViewHolder> {
    private boolean showBottomLine;

    public PermissionListAdapter(@Nullable List<AutoPermission> data, boolean showBottomLine) {
        super(ResourceResolver.
                        getAdapterLayoutId(RomPermissionManager.getInstance().getRomVersion()),
                data);
        // Stored per adapter, so every row it binds gets the same bottom-line setting.
        this.showBottomLine = showBottomLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoPermission item) {
        // Icon and title come straight from the item. Only a grantState of 1 shows the granted
        // icon; any other value shows the denied one. The showBottomLine flag is passed to setGone
        // for the bottom line view.
        helper.setImageResource(R.id.permission_item_layout_icon, item.getIconRes())
                .setText(R.id.permission_item_layout_title, item.getTitle())
                .setImageResource(R.id.permission_item_state, item.isGranted() ?
                        ResourceResolver.getGrantedIcon(RomPermissionManager.getInstance().getRomVersion()) :
                        ResourceResolver.getDeniedIcon(RomPermissionManager.getInstance().getRomVersion()))
                .setGone(R.id.permission_item_bottom_line, showBottomLine);
    }
}
