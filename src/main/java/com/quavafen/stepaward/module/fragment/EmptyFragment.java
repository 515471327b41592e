/*
 * Shows the shared page layout with the text EmptyFragment, BaseFragment's default name.
 */
package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

public class EmptyFragment extends BaseFragment {
}
