/*
 * Maps the views of the activity_user_info layout onto typed fields. inflate creates the layout
 * and hands its root to bind. bind checks each required id in a fixed order, wraps the toolbar
 * child in a ViewToolbarBinding, and passes everything to the private constructor. The first id
 * that cannot be found ends the lookups and is reported in a NullPointerException.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvano.budan.R;
import com.welvano.budan.widget.AvatarView;
import com.welvano.budan.widget.CircleMenuCustomView;

/**
 * getRoot is narrowed to ConstraintLayout, and bind casts the root to that type.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl;

    /**
     * Typed as a LinearLayout in this layout, so the R.id.clPic lookup in bind expects that class
     * and fails with a ClassCastException if the view is of another type.
     */
    @NonNull
    public final LinearLayout clPic;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivAddTrends;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llPersonalizedSign;

    /**
     * Custom menu view found by R.id.menuView; bind treats it as required like the others.
     */
    @NonNull
    public final CircleMenuCustomView menuView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Nested binding for the included toolbar, built from the view found under R.id.toolbar, so
     * its children are reached through this field.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFlexible;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPersonalizedSign;

    @NonNull
    public final TextView tvUnlock;

    /**
     * Stored as a plain View, so only View methods are available without a further cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; bind is the only caller and calls it only after every lookup has returned a view.
     */
    private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
            @NonNull LinearLayout clPic, @NonNull ImageView iv, @NonNull ImageView ivAddTrends,
            @NonNull AvatarView ivAvatar, @NonNull ImageView ivTopBg, @NonNull ImageView ivVip,
            @NonNull LinearLayout llPersonalizedSign, @NonNull CircleMenuCustomView menuView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout, @NonNull ViewToolbarBinding toolbar,
            @NonNull TextView tvBirthday, @NonNull TextView tvFans, @NonNull TextView tvFlexible,
            @NonNull TextView tvName, @NonNull TextView tvPersonalizedSign, @NonNull TextView tvUnlock,
            @NonNull View view, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.cl = cl;
        this.clPic = clPic;
        this.iv = iv;
        this.ivAddTrends = ivAddTrends;
        this.ivAvatar = ivAvatar;
        this.ivTopBg = ivTopBg;
        this.ivVip = ivVip;
        this.llPersonalizedSign = llPersonalizedSign;
        this.menuView = menuView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvBirthday = tvBirthday;
        this.tvFans = tvFans;
        this.tvFlexible = tvFlexible;
        this.tvName = tvName;
        this.tvPersonalizedSign = tvPersonalizedSign;
        this.tvUnlock = tvUnlock;
        this.view = view;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so nothing is attached and the root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent, if given, only supplies layout parameters and the
        // inflater returns the layout root itself.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        // A true flag with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attachment, so a missing view is reported after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the view that was not found.
        int id;
        // Every failed lookup breaks out of this block to the error code below; only a full run
        // reaches the return. For example, if menuView is absent, the lookups for cl through
        // llPersonalizedSign have succeeded, id equals R.id.menuView, and the lookups from
        // swipeRefresh on are skipped.
        missingId: {
            id = R.id.cl;
            // Searches the views under rootView for the id and yields null when nothing matches;
            // the typed assignment throws a ClassCastException if the matching view is of another
            // class.
            ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.clPic;
            LinearLayout clPic = ViewBindings.findChildViewById(rootView, id);
            if (clPic == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivAddTrends;
            ImageView ivAddTrends = ViewBindings.findChildViewById(rootView, id);
            if (ivAddTrends == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivTopBg;
            ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.llPersonalizedSign;
            LinearLayout llPersonalizedSign = ViewBindings.findChildViewById(rootView, id);
            if (llPersonalizedSign == null) {
                break missingId;
            }

            id = R.id.menuView;
            CircleMenuCustomView menuView = ViewBindings.findChildViewById(rootView, id);
            if (menuView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a View because the next step wraps it in its own binding.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when the toolbar view exists, so ViewToolbarBinding.bind is never
            // handed null.
            ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

            id = R.id.tvBirthday;
            TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tvFans;
            TextView tvFans = ViewBindings.findChildViewById(rootView, id);
            if (tvFans == null) {
                break missingId;
            }

            id = R.id.tvFlexible;
            TextView tvFlexible = ViewBindings.findChildViewById(rootView, id);
            if (tvFlexible == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPersonalizedSign;
            TextView tvPersonalizedSign = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalizedSign == null) {
                break missingId;
            }

            id = R.id.tvUnlock;
            TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all lookups; a root of another type
            // throws a ClassCastException here.
            return new ActivityUserInfoBinding((ConstraintLayout) rootView, cl, clPic, iv, ivAddTrends, ivAvatar,
                    ivTopBg, ivVip, llPersonalizedSign, menuView, swipeRefresh, tabLayout, binding_toolbar, tvBirthday,
                    tvFans, tvFlexible, tvName, tvPersonalizedSign, tvUnlock, view, viewPager);
        }
        // Turns the numeric id kept by the failed step into its resource name, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent view is reported; later lookups never ran, so other missing ids
        // stay unnamed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
