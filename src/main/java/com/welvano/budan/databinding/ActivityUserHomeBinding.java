/*
 * Gives typed, ready-made references to the views of the activity_user_home layout so callers do
 * not repeat id lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind finds each required child by id, turns the toolbar child into a ViewToolbarBinding, and
 * hands all results to the private constructor. If a required child is absent, bind throws a
 * NullPointerException that names the first absent id, and no partial binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvano.budan.R;
import com.welvano.budan.widget.AvatarView;

/**
 * Implements the androidx ViewBinding contract, with getRoot narrowed to return a
 * ConstraintLayout.
 */
public final class ActivityUserHomeBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts the incoming root to ConstraintLayout before it is stored
     * here, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ConstraintLayout clPic;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llConcern;

    @NonNull
    public final LinearLayout llMsg;

    @NonNull
    public final LinearLayout llPersonalizedSign;

    @NonNull
    public final RecyclerView recyclerViewPic;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds a nested binding rather than a View: bind passes the R.id.toolbar child to
     * ViewToolbarBinding.bind, so the toolbar's own children are reached through this object.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvConcerned;

    @NonNull
    public final TextView tvDistance;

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

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, after all of its lookups have succeeded; it only
     * stores the references it is given.
     */
    private ActivityUserHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
            @NonNull ConstraintLayout clPic, @NonNull ImageView iv, @NonNull AvatarView ivAvatar,
            @NonNull ImageView ivTopBg, @NonNull ImageView ivVip, @NonNull LinearLayout llConcern,
            @NonNull LinearLayout llMsg, @NonNull LinearLayout llPersonalizedSign,
            @NonNull RecyclerView recyclerViewPic, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TabLayout tabLayout, @NonNull ViewToolbarBinding toolbar, @NonNull TextView tvBirthday,
            @NonNull TextView tvConcerned, @NonNull TextView tvDistance, @NonNull TextView tvFans,
            @NonNull TextView tvFlexible, @NonNull TextView tvName, @NonNull TextView tvPersonalizedSign,
            @NonNull TextView tvUnlock, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.cl = cl;
        this.clPic = clPic;
        this.iv = iv;
        this.ivAvatar = ivAvatar;
        this.ivTopBg = ivTopBg;
        this.ivVip = ivVip;
        this.llConcern = llConcern;
        this.llMsg = llMsg;
        this.llPersonalizedSign = llPersonalizedSign;
        this.recyclerViewPic = recyclerViewPic;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvBirthday = tvBirthday;
        this.tvConcerned = tvConcerned;
        this.tvDistance = tvDistance;
        this.tvFans = tvFans;
        this.tvFlexible = tvFlexible;
        this.tvName = tvName;
        this.tvPersonalizedSign = tvPersonalizedSign;
        this.tvUnlock = tvUnlock;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached, so the root's layout parameters are not
        // derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes attachToRoot as false even when attachToParent is true, so the parent only shapes
        // the root's layout parameters and the call returns the layout root rather than the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_user_home, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly; with a null parent this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is absent the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityUserHomeBinding bind(@NonNull View rootView) {
        // Each step assigns this before its search, so when a break leaves the block it still
        // holds the id of the view that was not found.
        int id;
        // Labeled block that gives all failed lookups a single exit: any null result breaks to the
        // error path below and skips the return. For example, if cl, clPic and iv are found but
        // ivAvatar is not, the break leaves id equal to R.id.ivAvatar and the lookups after it
        // never run.
        missingId: {
            id = R.id.cl;
            // findChildViewById searches the views below rootView and returns null when no id
            // matches; the result is cast to the declared type on assignment, so a view of another
            // class with this id fails with a ClassCastException rather than a null.
            ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.clPic;
            ConstraintLayout clPic = ViewBindings.findChildViewById(rootView, id);
            if (clPic == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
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

            id = R.id.llConcern;
            LinearLayout llConcern = ViewBindings.findChildViewById(rootView, id);
            if (llConcern == null) {
                break missingId;
            }

            id = R.id.llMsg;
            LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
            if (llMsg == null) {
                break missingId;
            }

            id = R.id.llPersonalizedSign;
            LinearLayout llPersonalizedSign = ViewBindings.findChildViewById(rootView, id);
            if (llPersonalizedSign == null) {
                break missingId;
            }

            id = R.id.recyclerViewPic;
            RecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPic == null) {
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
            // Kept as a plain View because it is wrapped in a ViewToolbarBinding right after the
            // null check instead of being stored directly.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind is never handed a null
            // view.
            ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

            id = R.id.tvBirthday;
            TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tvConcerned;
            TextView tvConcerned = ViewBindings.findChildViewById(rootView, id);
            if (tvConcerned == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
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

            id = R.id.viewPager;
            // Last lookup; reaching the return below means every required view was found.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a ConstraintLayout; a root of another type
            // throws a ClassCastException here, after all lookups have passed.
            return new ActivityUserHomeBinding((ConstraintLayout) rootView, cl, clPic, iv, ivAvatar, ivTopBg, ivVip,
                    llConcern, llMsg, llPersonalizedSign, recyclerViewPic, swipeRefresh, tabLayout, binding_toolbar,
                    tvBirthday, tvConcerned, tvDistance, tvFans, tvFlexible, tvName, tvPersonalizedSign, tvUnlock,
                    viewPager);
        }
        // Turns the numeric id into a readable name, such as "com.welvano.budan:id/tvName", for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only a break reaches this line, so an absent view never yields a binding; the message
        // names just the first absent id, even when later ones are missing as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
