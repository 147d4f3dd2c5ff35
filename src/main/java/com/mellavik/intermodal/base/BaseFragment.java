package com.mellavik.intermodal.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of every page. The layout comes from setContentView(), initView runs on the new view, and
 * lazyLoad runs once, the first time the page shows: its first onResume while not hidden. Inside a
 * FragmentPagerAdapter built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page is
 * resumed, so the other pages wait until they are selected.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept per instance, so a recreated fragment loads again.
     */
    private boolean loaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: the fragment manager adds the returned view to the container.
        View view = inflater.inflate(setContentView(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnFirstShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers pages switched with show and hide, which get no onResume when shown again.
        loadOnFirstShow();
    }

    private void loadOnFirstShow() {
        if (!loaded && isResumed() && !isHidden()) {
            // Set before lazyLoad, so a resume or show during lazyLoad cannot start a second load.
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract int setContentView();

    protected abstract void initView(View view);

    protected abstract void lazyLoad();
}
