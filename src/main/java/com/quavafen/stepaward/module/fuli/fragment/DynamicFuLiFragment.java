/*
 * Shows the shared page layout with the text DynamicFuLiFragment, BaseFragment's default name.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

public class DynamicFuLiFragment extends BaseFragment {
}
