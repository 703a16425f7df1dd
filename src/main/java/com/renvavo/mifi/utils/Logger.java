/*
 * Sends each message to logcat at the matching level. While isWriteFile is set, it also appends a
 * timestamped line to a daily text file under external storage. A single lazily created instance
 * keeps one BufferedWriter open once the first write has opened it.
 */
package com.renvavo.mifi.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

	public static final String STR_FILE_PATH = "/Speedup/log";

	/**
	 * Public and mutable, and read on every v, d and e call, so clearing it stops file output at
	 * once while logcat output continues.
	 */
	public static boolean isWriteFile = true;

	private static Logger instance = null;
	private File mFileLog;
	private BufferedWriter mBufWriter = null;
	private SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss:SSS");

	/**
	 * Created on the first file write; later calls reuse the same instance and its open writer.
	 */
	private static Logger getInstance()
	{
		if(instance == null)
		{
			instance = new Logger();
		}
		return instance;
	}
	public static void v(String tag, String msg)
	{
		Log.v(tag, msg);
		if(isWriteFile)
		{
			getInstance().writeLogToFile(tag, msg);
		}
	}

	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
		if(isWriteFile)
		{
			getInstance().writeLogToFile(tag, msg);
		}
	}

	public static void e(String tag, String msg)
	{
		Log.e(tag, msg);
		if(isWriteFile)
		{
			getInstance().writeLogToFile(tag, msg);
		}
	}
	/**
	 * The writer opens once and is kept, so the file name chosen at first open stays in use for
	 * the rest of the process. Flushing after each line puts the line on disk right away. An
	 * IOException prints a stack trace and drops only that line.
	 */
	public void writeLogToFile(String tag, String msg)
	{
		try {
			if(mBufWriter == null)
			{
				mBufWriter = openBufWriter();
			}
			String datetime = format.format(new Date(System.currentTimeMillis()));
			String logmsg = new StringBuilder(datetime).append("  ")
					.append(tag).append(" : ").append(msg).append("\n")
					.toString();
			mBufWriter.write(logmsg);
			mBufWriter.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public File openFile() throws IOException
	{
		// The yyyyMMdd stamp makes one file per day, stored as root/Speedup/log/<day>.txt.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		
		String datetime = format.format(new Date());
		
		String fileName = new StringBuilder(datetime).append(".txt")
					.toString();
		String root = getSDPath();
		String path = new StringBuilder(root).append(STR_FILE_PATH).append("/")
				.append(fileName).toString();

		Log.v("hhs", "path="+path);
		mFileLog = new File(path);
		// The directories and file are created only when the file does not exist yet; an existing
		// file is reused.
		if (!mFileLog.exists())
        {
        	File f = new File(root+"/Speedup");
        	if(!f.exists()){
        		f.mkdirs();
        	}
        	f = new File(root+"/Speedup/log");
        	if(!f.exists()){
        		f.mkdirs();
        	}
        	mFileLog.createNewFile();
        }
        else
        {
        	Log.v("hhs","file log is  exists");
        }

		return mFileLog;
	}

	public BufferedWriter openBufWriter() throws IOException
	{
		mFileLog = openFile();

		// Append mode keeps lines already written to the same day's file.
		FileWriter writer = new FileWriter(mFileLog, true);
		mBufWriter = new BufferedWriter(writer);

		return mBufWriter;
	}

	public String getSDPath() throws IOException
	{
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
		Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		// Storage counts only when its state equals MEDIA_MOUNTED.
		if (sdCardExist)
		{
			sdDir = Environment.getExternalStorageDirectory();//获取跟目录
		}
		if (sdDir == null) {
			// No SD card: the log line is dropped like any other file failure.
			throw new IOException("no SD card mounted");
		}
		return sdDir.toString();
	}
}
