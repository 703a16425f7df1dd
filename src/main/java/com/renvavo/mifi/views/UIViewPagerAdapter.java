/*
 * Adapts a ViewPager to a caller-supplied interface: page count, creation and removal are all
 * delegated to it.
 */
package com.renvavo.mifi.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class UIViewPagerAdapter extends PagerAdapter{

	public interface  UIPagerAdapterInterface {
		int getCount();
		Object instantiateItem(ViewGroup container, int position);
		void destroyItem(ViewGroup container, int position, Object object);
	};
	
	private UIPagerAdapterInterface mInterface;
	
	public UIViewPagerAdapter(UIPagerAdapterInterface mInterface) {
		super();
		this.mInterface = mInterface;
	}
	
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mInterface.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mInterface.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return mInterface.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, so the instantiateItem implementation must return the
        // page View itself.
        return view == object;
    }
}
