/*
 * Permission record that can be passed between screens as a Parcelable. It holds an id plus a
 * title, description, name, icon resource and a grant state that starts at 0. writeToParcel and
 * the Parcel constructor must handle the six fields in the same order, or values land in the wrong
 * fields.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoPermission implements Parcelable {
    private String title, description;
    private String name;
    private int permissionId;
    /**
     * Only 1 means granted; 0 and any other value read as not granted.
     */
    private int grantState = 0;
    private int iconRes;

    public AutoPermission(int permissionId) {
        this.permissionId = permissionId;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isGranted() {
        return grantState == 1;
    }

    public int getPermissionId() {
        return permissionId;
    }

    public void setGrantState(int grantState) {
        this.grantState = grantState;
    }

    public int getGrantState() {
        return grantState;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public AutoPermission() {

    }

    /**
     * Reads the fields back in exactly the sequence writeToParcel wrote them, so adding a field
     * means changing both methods.
     */
    protected AutoPermission(Parcel in) {
        title = in.readString();
        description = in.readString();
        name = in.readString();
        permissionId = in.readInt();
        grantState = in.readInt();
        iconRes = in.readInt();
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeInt(permissionId);
        dest.writeInt(grantState);
        dest.writeInt(iconRes);
    }
}
