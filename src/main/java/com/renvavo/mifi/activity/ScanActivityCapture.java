package com.renvavo.mifi.activity;

public class ScanActivityCapture extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void initComplete() {
	}
}
