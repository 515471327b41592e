package com.quavafen.stepaward.business.web;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The page of a web tab. */
public class SceneSdkWebFragment extends BaseFragment {
}
