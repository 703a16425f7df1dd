/*
 * Receives files from one socket, one after another, on its own thread. run first posts a
 * notification, then opens buffered streams and calls receiveFile until the flag clears, through
 * the idle timeout or setStop. Each file arrives as a start byte, a 4-byte header length, a UTF-8
 * JSON header and then exactly size bytes of data, which are written under /Mifi/download/.
 * Progress and status go into a HistoryItem inserted at the front of ShareCache.historyItemList,
 * and each change sends message 1000 to the handler.
 */
package com.renvavo.sharefile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.renvavo.sharefile.model.FileHead;
import com.renvavo.sharefile.model.HistoryItem;
import com.renvavo.sharefile.model.ShareCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import speedup.id.R;

public class ReceiverThread extends Thread {

    private Socket                mSocket         = null;
    private BufferedInputStream   mBufInStream    = null;
    private BufferedOutputStream  mBufOutStream   = null;
    /**
     * Holds the stream of the file being written, so run's finally block can close it if an
     * exception ends a transfer midway.
     */
    private FileOutputStream      mFileOutStream  = null;
    private byte[]                ack             = new byte[3];
    /**
     * volatile because setStop is called from another thread; the run loop reads it between files.
     */
    private volatile boolean      mbIsRun         = true;

    private JSONObject            mJFileHead      = null;
    private String                mCurFilePath    = "";
    private Context               mCtx            = null;
    private Handler               mHandler = null;
    /**
     * Entry for the file currently being received; null between files, so a later error does not
     * change a finished entry.
     */
    private HistoryItem           historyItem = null;

    public ReceiverThread(Context ctx, Socket socket,Handler handler) {
        Log.v("hhs", "ReceiverThread() start");
        mCtx = ctx;
        mSocket =  socket;
        mHandler = handler;
        try {
            // Requests a send buffer of Constant.INT_BUF_SIZE; a failure is only printed.
            socket.setSendBufferSize(Constant.INT_BUF_SIZE);
        }
        catch (SocketException e) {
            e.printStackTrace();
        }

        ack[0] = 'a';
        ack[1] = 'c';
        ack[2] = 'k';
    }

    @Override
    public void run() {
        super.run();
        Log.v("hhs", "ReceiverThread run() start");


        // Runs first, while mCtx is still set; the finally block clears it.
        receiveNotify();



        try {
            mBufInStream = new BufferedInputStream(mSocket.getInputStream());
            mBufOutStream = new BufferedOutputStream(mSocket.getOutputStream());

            // Each pass receives one file. The loop stops after the idle timeout or setStop, and
            // any exception leaves it at once.
            while (mbIsRun) {
                receiveFile(mBufInStream, mBufOutStream, ack);
            }
            Log.v("hhs", "ReceiverThread run() end");
        }
        catch (IOException e) {
            e.printStackTrace();
            // A stream failure gives the current entry status 3 unless it already has status 2,
            // the value set when progress reaches 100.
            if (historyItem != null
            && historyItem.getStatus() != 2
            ) {
                historyItem.setStatus(3);
                notifyHistoryList();
            }
        }
        catch (JSONException e) {
            // A malformed header also ends the thread; no history entry exists for it yet, because
            // addHistory runs after parsing.
            e.printStackTrace();
        }
        finally {
            try {
                // mFileOutStream may already have been closed by receiveFile; closing a
                // FileOutputStream again has no effect.
                if (mFileOutStream != null) {
                    mFileOutStream.close();
                }
                if (mSocket != null) {
                    mSocket.close();
                }
                if (mBufInStream != null) {
                    mBufInStream.close();
                }
                if (mBufOutStream != null) {
                    mBufOutStream.flush();
                    mBufOutStream.close();
                }

                // Drops the Context reference once the thread is done.
                mCtx = null;
            }
            catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void receiveFile(BufferedInputStream bis, BufferedOutputStream bos, byte[] ack)
            throws IOException, JSONException {
        Log.v("hhs", "receiveFile() start");

        // Local, so the idle time is counted afresh for each file.
        int timeOut = 0;
        byte[] bStart = new byte[1];
        while (true) {
            // read blocks until a byte arrives, so the sleep branch below is reached only when it
            // returns -1 at end of stream.
            int i = bis.read(bStart);

            if (i >= 1) {
                // 1 字节起始标志, 4 字节文件头长度, 之后是 JSON 格式的文件头
                Log.v("hhs", "read start=" + bStart[0] + " i=" + i);
                byte[] bLength = new byte[4];
                // readFully waits for all four length bytes or throws EOFException, which is an
                // IOException.
                new DataInputStream(bis).readFully(bLength);
                int fileSize = Utils.getIntFormByteArray(bLength);
                Log.v("hhs", "fileSize="+fileSize);

                // Initial capacity only; the buffer grows as header bytes are appended.
                ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(5120);
                byte[] tempChar = new byte[1];
                int size = fileSize;
                // Reads the header one byte at a time; a length of 80 means 80 single-byte reads,
                // and an early end of stream throws.
                while (size > 0) {
                    int tempI = bis.read(tempChar);
                    if (tempI < 0) {
                        throw new IOException("Stream ended while reading file head");
                    }
                    byteArrayBuffer.append(tempChar, 0, tempI);
                    size -= tempI;
                }
                String fileHeadStr = new String(byteArrayBuffer.toByteArray(), "UTF-8");
                FileHead fileHead = getFileHeadFromByte(fileHeadStr);
                // The target file is created before any data is read; an invalid name throws here
                // and ends the thread through run's catch.
                FileOutputStream fileOutputStream = createReceiveFile(fileHead.getName());
                mFileOutStream = fileOutputStream;
                // The entry appears in the shared history list with progress 0 before the first
                // data byte.
                historyItem = addHistory(fileHead);
                historyItem.setFilePath(mCurFilePath);
                notifyHistoryList();

                byte[] buf = new byte[Constant.INT_BUF_SIZE];
                int bufSize = buf.length;
                int count = 0;

                int reportProcess = 0;

                int timeEndSize = 0;

                size = fileHead.getSize();
                while (size > 0 ) {
                    // When less than a full buffer remains, an exactly sized array stops read from
                    // taking bytes of the next file's start flag or header; with 1000 bytes left,
                    // the read goes into a 1000-byte array.
                    if (size < bufSize) {
                        buf = new byte[size];
                        count = bis.read(buf, 0, buf.length);
                        Log.v("hhs", "if " + size+" count="+count);
                    }
                    else {

                        count = bis.read(buf, 0, bufSize);
                        Log.v("hhs", "else " + " count="+count);
                    }
                    // read may return fewer bytes than asked, so only count bytes are written and
                    // subtracted from size; -1 means the sender closed early.
                    if(count >= 0){

                        fileOutputStream.write(buf, 0, count);

                        timeEndSize += count;
                        // 每接收超过 2MB 或接收完成时更新一次进度
                        if(timeEndSize - reportProcess > (1024 * 1024 * 2) || timeEndSize >= fileHead.getSize()){
                            reportProcess = timeEndSize;
                            int temp = (int) (((float) reportProcess / fileHead.getSize()) * 100);

                            historyItem.setProcess(temp);
                            if (temp >= 100) {
                                historyItem.setStatus(2);
                            }
                            notifyHistoryList();
                        }
                        Log.v("hhs", "process="+reportProcess);
                        size = size - count;
                    }else {
                        // Stream ended before size bytes arrived: the entry gets status 3, and the
                        // partial file is still flushed and closed below.
                        if (historyItem != null
                                && historyItem.getStatus() != 2
                                    ) {
                                historyItem.setStatus(3);
                                notifyHistoryList();
                            }
                            break;
                    }
                }

                // A zero-size file skips the data loop, so it is marked complete here.
                if (fileHead.getSize() == 0) {
                    historyItem.setProcess(100);
                    historyItem.setStatus(2);
                    notifyHistoryList();
                }
                fileOutputStream.flush();
                fileOutputStream.close();


                // Cleared so run's error handling will not touch this finished entry.
                historyItem = null;
                Log.v("hhs", "receiveFile() end size="+fileHead.getSize() + " mCurFilePath="+mCurFilePath);
                return;
            }
            // Reached only at end of stream. It sleeps 100 ms per try and stops the thread once
            // the total exceeds Constant.INT_OUT_TIME; with 2000 ms, that is after the 21st sleep
            // (2100 ms).
            try {
                Log.v("hhs", "receiveFile() sleep 100ms!");
                sleep(100);
                timeOut += 100;
                if(timeOut > Constant.INT_OUT_TIME){
                    Log.v("hhs", "receiveFile() end ");
                    mbIsRun = false;
                    return;
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * name, size, type and devicesName are all required; a missing key or a non-integer size
     * throws JSONException. size is read as an int, so sizes are limited to the int range.
     */
    private FileHead getFileHeadFromByte(String headStr)
            throws JSONException {
        FileHead result = new FileHead();


        if (headStr != null) {
            mJFileHead = new JSONObject(headStr);
        }
        result.setName(mJFileHead.getString("name"));
        result.setSize(mJFileHead.getInt("size"));
        result.setType(mJFileHead.getString("type"));
        result.setDevicesName(mJFileHead.getString("devicesName"));
        Log.v("hhs", "getFileHeadFromByte() name=" + result.getName() + " size=" + result.getSize() );
        return result;
    }

    private FileOutputStream createReceiveFile(String fileName)
            throws IOException {
        // Stays empty when external storage is not mounted, which leaves the file path rooted at
        // /Mifi/download/.
        String path = "";
        FileOutputStream fOut;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getPath();
        }

        File file = new File(path + "/Mifi/download/" + fileName);
        String downloadDir = new File(path + "/Mifi/download/").getCanonicalPath();
        // Canonical paths resolve "..", so a name such as "../x" that would land outside the
        // download folder is rejected with an IOException.
        if (!file.getCanonicalPath().startsWith(downloadDir + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }

        Log.v("hhs", "createReceiveFile() path = " +  path + " \n file="+file.getPath());
        // Creates /Mifi and then /Mifi/download as needed before the empty file. Their results are
        // not checked, so a failure shows up when FileOutputStream opens the file.
        if (!file.exists()) {
            File dirFile = new File(path + "/Mifi/download/");
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                File mobileFile = new File(path + "/Mifi/");
                if (!mobileFile.exists() || !mobileFile.isDirectory()) {
                    mobileFile.mkdir();
                    dirFile.mkdirs();
                    file.createNewFile();
                }
                else {
                    dirFile.mkdirs();
                    file.createNewFile();
                }
            }
            else {
                file.createNewFile();
            }
        }

        mCurFilePath = file.getPath();
        Log.v("hhs", "mCurFilePath ="+mCurFilePath);
        // An existing file with the same name is truncated and overwritten.
        fOut = new FileOutputStream(file);
        return fOut;
    }

    /**
     * Takes effect only when receiveFile returns; a transfer in progress and the wait for the next
     * start byte both carry on.
     */
    public void setStop() {
        mbIsRun = false;
    }

    /**
     * The id is the list size before insertion plus one, so 3 when two entries exist. Index 0 puts
     * the newest entry first, and the begin time uses a 12-hour clock without AM/PM.
     */
    private static HistoryItem addHistory(FileHead fileHead){
        HistoryItem historyItem = new HistoryItem();
        SimpleDateFormat s = new SimpleDateFormat("hh:mm:ss");
        historyItem.setBeginTime(s.format(new Date()));
        historyItem.setType(Constant.STR_RECEIVE_TYPE);
        historyItem.setFileType(fileHead.getType());
        historyItem.setFileName(fileHead.getName());
        historyItem.setFriendName(fileHead.getDevicesName());
        historyItem.setProcess(0);
        historyItem.setStatus(1);
        historyItem.setId(ShareCache.historyItemList.size()+1);
        ShareCache.historyItemList.add(0, historyItem);
        return historyItem;
    }

    private void notifyHistoryList(){
        if(mHandler != null){
            Log.v("mifi", "ReceiverThread update history");
            // The message carries only the code 1000; progress and status travel through the
            // shared HistoryItem objects.
            mHandler.sendEmptyMessage(1000);
        }
    }

    private void receiveNotify() {
        Intent intent = new Intent();
        // An empty Intent; FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before
        // this one is created.
        PendingIntent p = PendingIntent.getActivity(mCtx, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager nm = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(mCtx);
        builder.setDefaults(Notification.DEFAULT_SOUND).setContentText(mCtx.getString(R.string.share_receive_tag))
                .setAutoCancel(true).setSmallIcon(R.drawable.app_icon)
                .setContentTitle(mCtx.getString(R.string.IDS_common_app_name)).setContentIntent(p);
        Notification n = builder.getNotification();
        // The notification id is fixed at 1, so each new receiver thread replaces the previous
        // notification instead of adding another.
        nm.notify(1, n);
}

}
