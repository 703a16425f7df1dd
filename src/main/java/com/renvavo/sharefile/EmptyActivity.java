/*
 * An Activity subclass that adds no behaviour of its own.
 */
package com.renvavo.sharefile;

import android.app.Activity;

public class EmptyActivity extends Activity{

}
