package com.pingan.base.activity;

import com.trello.rxlifecycle3.components.support.RxFragment;

/** Base of the module's fragments: streams bound with bindUntilEvent end with the fragment. */
public class BaseFragment extends RxFragment {
}
