/*
 * Runs a blocking accept loop on a server socket and starts a separate ReceiverThread for each
 * incoming connection, passing it the shared context and handler. The loop lasts until
 * stopServerThread clears the flag or closes the socket; isRun reports that flag.
 */
package com.renvavo.sharefile;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ServiceThread extends Thread
{
    private int mIPort = Constant.INT_SERVER_PORT;
    
    private boolean mbIsRun = true;
    
    private ServerSocket mServerSocket = null;
    
    private Handler mHandler = null;
    
    private Context mCtx = null;
    
    public ServiceThread(Context ctx, int iPort, Handler handler)
    {
        // This replaces the default Constant.INT_SERVER_PORT.
        mIPort = iPort;
        mHandler = handler;
        mCtx = ctx;
    }
    
    @Override
    public void run()
    {
        // Thread.run with no Runnable target does nothing, so this call has no effect.
        super.run();
        Log.v("hhs", "ServiceThread run start");
        try
        {
            mServerSocket = new ServerSocket(mIPort);

            while (mbIsRun)
            {
                /*
                 * 等待连接，创建进程接待获得的链接
                 */
                Socket socket = mServerSocket.accept();
                
                String local = socket.getLocalAddress().getHostAddress();
                String remote = socket.getInetAddress().getHostAddress();
                Log.w("hhs", "local:" + local + "| inetAddress" + remote + "|"+socket.getRemoteSocketAddress());
                // getLocalHost can throw; catching it here keeps a logging failure from dropping
                // the accepted connection.
                try
                {
                    Log.w("hhs", "local name:" + socket.getLocalAddress().getHostName() + "| inetAddress" + socket.getInetAddress().getHostName() + "|"+InetAddress.getLocalHost().getHostAddress());
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                
                Log.v("hhs", "ServiceThread run accept() ");
                // Each connection gets its own thread, so a slow transfer does not hold up later
                // accepts.
                ReceiverThread recvt = new ReceiverThread(mCtx, socket, mHandler);
                recvt.start();
            }
            
            // When the loop ends through the flag, the socket opened above is closed here to
            // release the port.
            mCtx = null;
            mServerSocket.close();
            Log.v("hhs", "ServiceThread run end");
        }
        catch (IOException e)
        {
            // An IOException from opening the port, for example when it is already bound, also
            // ends the thread here.
            e.printStackTrace();
        }
    }
    
    public void stopServerThread()
    {
        // Closing the socket makes a blocked accept() throw, which ends run() through its catch
        // block. Before run() has opened the socket, mbIsRun alone ends it.
        mbIsRun = false;
        try
        {
            if (mServerSocket != null)
                mServerSocket.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Reports only the flag. It turns false as soon as a stop is requested, possibly before the
     * accept loop has actually exited.
     */
    public boolean isRun()
    {
        return mbIsRun;
    }
}
