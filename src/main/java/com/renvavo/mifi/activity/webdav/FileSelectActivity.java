/*
 * Lists one directory at a time, starting at external storage. showDir replaces the adapter and
 * the files array together, so onItemClick can index files by the tapped position. A tapped folder
 * opens in place, and Back returns to its parent until the root is reached.
 */
package com.renvavo.mifi.activity.webdav;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvavo.mifi.activity.BaseActivity;

import java.io.File;
import java.util.Arrays;

import speedup.id.R;

/**
 * Picks a local file to upload: browses the phone's storage from its root (Back goes up) and
 * returns the tapped file's absolute path in the extra "path".
 */
public class FileSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private File root;
	private File currentDir;
	private File[] files;
	private TextView mCurrPath;
	private ListView mFileList;

	@Override
	protected void initView() {
		setContentView(R.layout.file_select);
		mCurrPath = (TextView) findViewById(R.id.currPath);
		mFileList = (ListView) findViewById(android.R.id.list);
		mFileList.setOnItemClickListener(this);
	}

	@Override
	protected void initComplete() {
		root = Environment.getExternalStorageDirectory();
		showDir(root);
	}

	private void showDir(File dir) {
		currentDir = dir;
		files = dir.listFiles();
		// listFiles gives null for a directory that cannot be read, which is then shown as empty.
		if (files == null) {
			files = new File[0];
		}
		// Files are ordered by path name, so folders and files are mixed and upper case sorts
		// before lower case.
		Arrays.sort(files);
		mCurrPath.setText(dir.getAbsolutePath());
		mFileList.setAdapter(new ArrayAdapter<File>(this, R.layout.file_select_item, R.id.adapter_txt, files) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super fills the row with the File's full path; the next line replaces it with
				// the bare name.
				View row = super.getView(position, convertView, parent);
				File file = getItem(position);
				((TextView) row.findViewById(R.id.adapter_txt)).setText(file.getName());
				((ImageView) row.findViewById(R.id.adapter_icon))
						.setImageResource(file.isDirectory() ? R.drawable.folder : R.drawable.format_unkonw);
				return row;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = files[position];
		if (file.isDirectory()) {
			showDir(file);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Navigation only goes into children of root, so here getParentFile is never null.
		if (currentDir.equals(root)) {
			super.onBackPressed();
		} else {
			showDir(currentDir.getParentFile());
		}
	}
}
