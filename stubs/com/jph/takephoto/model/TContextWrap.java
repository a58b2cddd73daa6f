// Stand-in for TakePhoto's TContextWrap (library not served): the fragment that asks for permissions.
package com.jph.takephoto.model;

import androidx.fragment.app.Fragment;

public class TContextWrap {
    private final Fragment fragment;

    private TContextWrap(Fragment fragment) {
        this.fragment = fragment;
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }

    public Fragment getFragment() {
        return fragment;
    }
}
