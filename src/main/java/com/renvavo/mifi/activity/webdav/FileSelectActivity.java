package com.renvavo.mifi.activity.webdav;

import com.renvavo.mifi.activity.BaseActivity;

public class FileSelectActivity extends BaseActivity {

	@Override
	protected void initView() {
	}

	@Override
	protected void initComplete() {
	}
}
