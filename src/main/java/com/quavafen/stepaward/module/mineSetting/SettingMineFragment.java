/*
 * Declares no members; everything it does is inherited from BaseFragment.
 */
package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.base.fragment.BaseFragment;

public class SettingMineFragment extends BaseFragment {
}
