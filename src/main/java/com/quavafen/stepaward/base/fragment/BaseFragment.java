/*
 * Inflates the shared page layout for any fragment and writes the page's name into it. Subclasses
 * change the name by overriding pageName.
 */
package com.quavafen.stepaward.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.R;

/** A page of the main screen: shows its page name. */
public class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ((TextView) view.findViewById(R.id.page_name)).setText(pageName());
        return view;
    }

    protected CharSequence pageName() {
        // Uses the runtime class, so a FuLiFragment shows "FuLiFragment".
        return getClass().getSimpleName();
    }
}
