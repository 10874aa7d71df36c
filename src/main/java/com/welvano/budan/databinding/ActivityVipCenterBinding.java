/*
 * Collects the views of the activity_vip_center layout, whose top view is a LinearLayout, into
 * typed fields. inflate creates the layout and passes its root to bind, which looks up each
 * required child in turn and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityVipCenterBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the root it receives to LinearLayout, and getRoot returns
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by R.id.cbProtocol; the lookup fails with a ClassCastException if that view is not a
     * CheckBox.
     */
    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    /**
     * A plain ImageView in this layout, so bind expects R.id.ivAvatar to resolve to an ImageView
     * or a subclass of it.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvRenewal;

    /**
     * Private; bind is the only caller and calls it only after each lookup has returned a view.
     */
    private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbProtocol,
            @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivVip, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvDate, @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvProtocol,
            @NonNull TextView tvRenewal) {
        this.rootView = rootView;
        this.cbProtocol = cbProtocol;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.ivAvatar = ivAvatar;
        this.ivVip = ivVip;
        this.recyclerView = recyclerView;
        this.tvDate = tvDate;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvProtocol = tvProtocol;
        this.tvRenewal = tvRenewal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root takes no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; a non-null parent only
        // supplies its layout parameters.
        View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is absent, bind throws after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityVipCenterBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so a break leaves it holding the id that was not found.
        int id;
        // A null result from any lookup breaks here and skips the return. For example, with image1
        // and image2 present but image3 absent, id is R.id.image3 when the block exits, and the
        // lookups from ivAvatar on never run.
        missingId: {
            id = R.id.cbProtocol;
            // Returns null when no view under rootView has this id; a view of another class fails
            // with a ClassCastException on assignment.
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvProtocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tvRenewal;
            TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewal == null) {
                break missingId;
            }

            // The root is cast only after all lookups; a top view that is not a LinearLayout
            // throws a ClassCastException here.
            return new ActivityVipCenterBinding((LinearLayout) rootView, cbProtocol, image1, image2, image3, ivAvatar,
                    ivVip, recyclerView, tvDate, tvId, tvName, tvProtocol, tvRenewal);
        }
        // Builds a message like "Missing required view with ID: com.welvano.budan:id/tvDate".
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so a binding is never returned with a view missing; later
        // absent ids go unreported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
