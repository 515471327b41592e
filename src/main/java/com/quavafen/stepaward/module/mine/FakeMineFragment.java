/*
 * Declares nothing of its own; all its behaviour comes from BaseFragment.
 */
package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

public class FakeMineFragment extends BaseFragment {
}
