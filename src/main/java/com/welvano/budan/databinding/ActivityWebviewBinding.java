/*
 * Binds the activity_webview layout, whose LinearLayout top view also serves as the container
 * field, to typed references including the X5WebView. inflate creates the layout and hands its
 * root to bind. bind looks up the remaining required views and, if one is missing, throws a
 * NullPointerException naming its id.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;
import com.welvano.budan.widget.X5WebView;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton close;

    /**
     * Same object as the root: bind fills it from the root view itself instead of by id, so
     * container and getRoot refer to one view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progress;

    /**
     * Found by the id R.id.status_bar, which is spelled differently from this field.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final X5WebView web;

    private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton close,
            @NonNull LinearLayout container, @NonNull ProgressBar progress, @NonNull View statusBar,
            @NonNull AppCompatTextView title, @NonNull X5WebView web) {
        this.rootView = rootView;
        this.close = close;
        this.container = container;
        this.progress = progress;
        this.statusBar = statusBar;
        this.title = title;
        this.web = web;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root has no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the call returns the layout root; a given parent only supplies
        // layout parameters, and the adding is done below.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // Needs no lookup or null check because it is the root itself; the cast runs after the
            // close lookup, so a root that is not a LinearLayout throws a ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.web;
            X5WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            // The root is passed twice, once as the binding's root and once as container.
            return new ActivityWebviewBinding((LinearLayout) rootView, close, container, progress, statusBar, title,
                    web);
        }
        // The error path is reached only by a break, and id still holds the id of the lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
