package com.zr.noodle.fragment;

import com.agility.base.BaseFragment;

/**
 * Base of the merchant's order fragments.
 */
public abstract class MyBaseFragment extends BaseFragment {
}
