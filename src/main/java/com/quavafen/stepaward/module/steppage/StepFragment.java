package com.quavafen.stepaward.module.steppage;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Declares nothing of its own; all its behaviour comes from BaseFragment.
 */
public class StepFragment extends BaseFragment {
}
