package com.mellavik.intermodal.ui.fragment;

/**
 * The seal tab's page: the customer-service web page of HomeKefuFragment, whose file-chooser
 * callbacks (mUploadMsgs, mUploadMsg) MainActivity completes under this name.
 */
public class HomeSealFragment extends HomeKefuFragment {
}
