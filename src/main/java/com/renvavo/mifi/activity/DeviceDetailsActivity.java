package com.renvavo.mifi.activity;

public class DeviceDetailsActivity extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void initComplete() {
	}
}
