/*
 * Sends a list of files over one TCP connection and keeps the shared history entries up to date as
 * it goes. run() first creates a HistoryItem for each file and puts them at the front of
 * ShareCache.historyItemList and in a private pending list. It then connects and calls sendFile()
 * for each file in order. sendFile() takes that file's entry out of the pending list, writes a
 * START byte, a length-prefixed header and the raw file bytes, and updates progress and status.
 * Each change posts message 1000 to the handler; on an IOException, every entry still pending and
 * the unfinished current one are set to status 3.
 */
package com.renvavo.sharefile;

import android.os.Handler;
import android.util.Log;

import com.renvavo.sharefile.model.HistoryItem;
import com.renvavo.sharefile.model.SendFileItem;
import com.renvavo.sharefile.model.ShareCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：SenderThread.java(发送封装过的文件名的方式)
 */
public class SenderThread extends Thread
{
    private static final String TAG = "hhs";
    private Socket ClientSocket = null;
    private BufferedOutputStream outStrm = null;
    private BufferedInputStream instream = null;
    /**
     * Entry of the file being sent right now. It is null between files, so the catch block in
     * run() only touches an unfinished transfer.
     */
    private HistoryItem historyItem;
    private String msServerIP = null;
    private Handler mHandler = null;
    private List<SendFileItem> mListSendFile = null;
    /**
     * Entries not yet started. sendFile removes each one as it begins, so after a failure whatever
     * is left here was never sent.
     */
    private List<HistoryItem> mListWaitList = new ArrayList<HistoryItem>();
    private byte filetype = 0;
    private byte mAck[] = new byte[3];
    private boolean mbIsRun = true;
    
    public SenderThread(List<SendFileItem> listSendFile, byte type, String sIP, Handler handler)
    {
        Log.v(TAG, "new SenderThread() file=" + listSendFile.size());
        filetype = type;
        msServerIP = sIP;
        mListSendFile = listSendFile;
        mHandler = handler;
    }
    
    @Override
    public void run()
    {
        Log.v(TAG, "SenderThread run() start");
        int i;
        
        try
        {
            // Entries are created and the handler is told before connecting, so a failed connect
            // still leaves entries to mark as failed.
            addListHistory(mListSendFile);
            notifyHistory();
            ClientSocket = new Socket(msServerIP, 3358);
            // Read timeout of 2000 ms on this socket; it does not limit writes.
            ClientSocket.setSoTimeout(2000);
            outStrm = new BufferedOutputStream(ClientSocket.getOutputStream());
            instream = new BufferedInputStream(ClientSocket.getInputStream());
            
            // Files go strictly in list order; an exception in any sendFile skips every later
            // file.
            for (i = 0; mbIsRun && i < mListSendFile.size(); i++)
            {
                sendFile(mListSendFile.get(i), instream, outStrm, mAck);
            }
            Log.v(TAG, "SenderThread run() end mbIsRun=" + mbIsRun);
        }
        catch (IOException e)
        {
            Log.v(TAG, "SenderThread run() IOException end!");
            e.printStackTrace();
            // 等待中的文件全部标记为失败
            for(HistoryItem item : mListWaitList)
            {
                item.setStatus(3);
            }
            // A current entry already at 2 (INT_SUCCEED) sent all its data before the error, so it
            // keeps its success status.
            if (historyItem != null && historyItem.getStatus() != 2)
            {
                historyItem.setStatus(3);
                historyItem = null;
            }
            notifyHistory();
        }
        finally
        {
            try
            {
                if (outStrm != null)
                {
                    outStrm.close();
                }
                if (instream != null)
                {
                    instream.close();
                }
                if (ClientSocket != null)
                {
                    ClientSocket.close();
                }
                // Every file stream is closed here, including ones never reached; sendFile already
                // closed those it finished, and closing a FileInputStream again has no effect.
                for (SendFileItem sendFileItem : mListSendFile)
                {
                    FileInputStream inStream = sendFileItem.getInStream();
                    if (inStream != null)
                    {
                        inStream.close();
                    }
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 方法：发送文件内容，读取文件数据送网口输出流
     */
    private void sendFile(SendFileItem sendFileItem, BufferedInputStream instream2, BufferedOutputStream outStrm2 , byte[] ack)
            throws UnsupportedEncodingException, IOException
    {
        Log.v(TAG, "sendFile() start name=" + sendFileItem.getFileHead().getName());
        // Finds the entry by file path. If the same path appears twice, the first pending match is
        // used and removed.
        historyItem = getCurHistoryItem(sendFileItem.getFilePath());
        //发送发送文件开始
        byte[] bf = new byte[1];
        bf[0] = Constant.START;
        outStrm2.write(bf[0]);
        outStrm2.flush();
        Log.v(TAG, "write start=" + Constant.START);
        
        //发送文件头部
        byte head[] = Utils.createPackageHead(sendFileItem.getFileHead());
        // The frame is one START byte, then the header length encoded by
        // Utils.getByteArrayFromInt, then the header, then the file bytes with nothing after them.
        outStrm2.write(Utils.getByteArrayFromInt(head.length));
        outStrm2.flush();
        outStrm2.write(head);
        outStrm2.flush();

        int count = 0;
        int sendCount = 0;
        int temp = 0;
        int process = 0;
        byte[] buf = new byte[Constant.INT_BUF_SIZE];
        FileInputStream fileInStrm = sendFileItem.getInStream();
        
        // For an empty file the loop body never runs; it is marked done after the loop.
        while ((count = fileInStrm.read(buf)) > 0)
        {
            Log.v(TAG, "count" + count);
            outStrm2.write(buf, 0, count);
            outStrm2.flush();

            sendCount += count;
            // Whole percent sent, truncated. For a 1000-byte file with 250 bytes sent,
            // 250/1000*100 gives 25. Working in float avoids overflowing an int sendCount*100 on
            // large files.
            temp = (int) ((float) sendCount / sendFileItem.getFileHead().getSize() * 100);
            // The entry and handler are updated only when the whole percentage changes, so there
            // is about one notification per percent no matter how many chunks are read.
            if (temp != process)
            {
                process = temp;
                historyItem.setProcess(process);
                historyItem.setStatus(1);
                // At 100 percent the entry becomes status 2. If other files are still pending, it
                // is repositioned in the shared list.
                if (process >= 100)
                {
                	historyItem.setStatus(2);
                	if(!mListWaitList.isEmpty())
                	{
                		moveToWaitListLast(historyItem);
                	}
                }
                notifyHistory();
                Log.v(TAG, "process=" + process);
            }
        }
        if (sendFileItem.getFileHead().getSize() == 0 && historyItem != null)
        {
            historyItem.setProcess(100);
            historyItem.setStatus(2);
            if(!mListWaitList.isEmpty())
            {
                moveToWaitListLast(historyItem);
            }
            notifyHistory();
        }
        fileInStrm.close();
        Log.v(TAG, "sendFilesize=" + sendFileItem.getFileHead().getSize());
        // Cleared so the catch block in run() will not mark this finished file as failed.
        historyItem = null;
        try
        {
            // Pauses 100 ms after each file before the next START byte is written.
            this.sleep(100);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        Log.v(TAG, "sendFile() end!");
    }
    
    /**
     * 方法：把已完成的条目移到第一个已完成条目之前，没有则放到末尾
     */
    private void moveToWaitListLast(HistoryItem item)
    {
    	// Works on the shared ShareCache.historyItemList, not mListWaitList. Example: [A(1), B(0),
    	// C(2)] with A just finished becomes [B, A, C]. Lists with fewer than two entries are left
    	// unchanged.
    	List<HistoryItem> listHistory = ShareCache.historyItemList;
    	if(listHistory.size() >= 2)
    	{
    		listHistory.remove(item);
    		
    		for(int i = 0; i < listHistory.size(); i++)
    		{
    			if(listHistory.get(i).getStatus() == 2)
    			{
    				listHistory.add(i, item);
    				break;
    			}
    			else
    			{
    				// Only reached at the last element when no status-2 entry was found, so the
    				// item is appended.
    				if(i == listHistory.size() - 1)
    				{
    					listHistory.add(item);
						break;
    				}
    			}
    		}
    	}	
    }

    /**
     * 方法：从等待列表中取出对应路径的历史条目
     */
    private HistoryItem getCurHistoryItem(String filePath)
    {
    	HistoryItem data = null;
    	for (HistoryItem historyItem : mListWaitList)
    	{
    		if (filePath.equals(historyItem.getFilePath()))
    		{
    			data = historyItem;
    			mListWaitList.remove(historyItem);
    			break;
    		}
    	}
    	return data;
    }
    
    /**
     * 方法：  addListHistory(List<SendFileItem> listSendFile)	
     */
    private void addListHistory(List<SendFileItem> listSendFile)
    {
    	mListWaitList.clear();
    	for(int i = 0; i < listSendFile.size(); i++)
    	{
    		HistoryItem historyItem = addHistory(listSendFile.get(i));
    		// Ids continue from the shared list's size before the new entries go in. With 5
    		// existing entries and 3 files, the ids are 6, 7 and 8.
    		historyItem.setId(ShareCache.historyItemList.size() + i + 1);
    		mListWaitList.add(historyItem);
    	}
    	// New entries are inserted at the front of the shared list, in file order.
    	ShareCache.historyItemList.addAll(0, mListWaitList);
    }
    
    /**
     * 方法：addHistory(SendFileItem sendFileItem)	
     */
    private HistoryItem addHistory(SendFileItem sendFileItem)
    {
    	HistoryItem historyItem = new HistoryItem();
    	// hh is the 12-hour field, so a start at 15:04:09 is stored as 03:04:09, with no date.
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss");
    	historyItem.setBeginTime(simpleDateFormat.format(new Date()));
    	historyItem.setType("send");
    	historyItem.setFileType(sendFileItem.getFileHead().getType());
    	historyItem.setFileName(sendFileItem.getFileHead().getName());
    	historyItem.setFilePath(sendFileItem.getFilePath());
    	historyItem.setFriendName(sendFileItem.getFriendName());
    	historyItem.setProcess(0);
    	return historyItem;
    }
    
    /**
     * 方法：notifyHistory()	
     */
    private void notifyHistory()
    {
    	if(mHandler != null)
    	{
    		Log.v("mifi", "SendThread notifyHistory()");
    		// Only code 1000 is sent, with no data; the receiver gets no details and has to read
    		// the shared list itself.
    		mHandler.sendEmptyMessage(1000);
    	}
    }
}
