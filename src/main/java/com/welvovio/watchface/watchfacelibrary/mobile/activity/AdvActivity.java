/*
 * Builds a swipeable screen whose first page lists every watch face from WatchFaceEnum, with a
 * TabLayout kept in step with the pager. onCreate assembles the pages and calls three hooks that
 * subclasses override: addTabs for the pages after the first, getCurrentTab for the starting page
 * and getTabTitle for the tab labels. onResume refreshes which watch faces are installed, and
 * onDestroy releases the settings adapter's receiver.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.WatchFaceEnum;
import com.welvovio.watchface.watchfacelibrary.mobile.adapter.SettingsListAdapter;
import com.welvovio.watchface.watchfacelibrary.mobile.adapter.WatchFaceListAdapter;
import com.welvovio.watchface.watchfacelibrary.mobile.listener.RemoveShortcutListener;

import java.util.Vector;

public class AdvActivity extends Activity{

    /**
     * Only the default addTabs sets this; subclasses that override addTabs leave it null, which is
     * why onDestroy checks it.
     */
    private SettingsListAdapter settingsListAdapter;
    private WatchFaceListAdapter adapterBannerWall;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
        ListView lvBannerWall = new ListView(this);
        // The resource id is not used for rows, because the adapter's overridden getView inflates
        // its own row layout.
        adapterBannerWall = new WatchFaceListAdapter(this, -1);
        lvBannerWall.setAdapter(adapterBannerWall);

        Vector<View> pages = new Vector<View>();
        pages.add(lvBannerWall);
        // The banner list is added first, so it is always index 0; addTabs appends after it, and
        // getTabTitle and getCurrentTab count on that order.
        addTabs(pages);

        ViewPager vp = (ViewPager)findViewById(R.id.vp);
        CustomPagerAdapter adapter = new CustomPagerAdapter(pages);
        vp.setAdapter(adapter);
        // The default 0 opens on the banner list; an override returning 1 opens on the second
        // page.
        vp.setCurrentItem(getCurrentTab());

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabs);
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager creates one tab per page and takes the labels from getPageTitle,
        // which delegates to getTabTitle.
        tabLayout.setupWithViewPager(vp);

        // If an addTabs override adds no page, a single tab would be pointless, so the strip is
        // hidden.
        if (adapter.getCount() == 1){
            tabLayout.setVisibility(View.GONE);
        }

        // The wallpaper comes from the first enum entry whose package equals this app's package;
        // if none matches, the image view keeps its layout default.
        String currentPackageName = getPackageName();
        for (WatchFaceEnum watchFace : WatchFaceEnum.values()){
            if (watchFace.pckg.equals(currentPackageName)){
                ((ImageView) findViewById(R.id.iv_wallpaper)).setImageResource(watchFace.wallpaper);
                break;
            }
        }

        findViewById(R.id.iv_removeShortcut).setOnClickListener(new RemoveShortcutListener());
    }

    /**
     * Hook for subclasses: append pages after the banner list and leave index 0 in place.
     */
    protected void addTabs(Vector<View> pages){
        ListView lv2 = new ListView(this);
        pages.add(lv2);
        settingsListAdapter = new SettingsListAdapter(this);
        lv2.setAdapter(settingsListAdapter);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The list is refreshed on every resume, so the button labels reflect packages installed
        // or removed while the activity was in the background.
        adapterBannerWall.refreshInstalledPackages();
        adapterBannerWall.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy(){
        if (settingsListAdapter != null){
            settingsListAdapter.finish();
        }
        super.onDestroy();
    }

    protected int getCurrentTab(){
        return 0;
    }

    protected CharSequence getTabTitle(int position){
        return position == 0 ? "More" : "Settings";
    }

    /**
     * Holds views built in advance: instantiateItem adds the view itself and returns it as the
     * page key, so isViewFromObject compares by equality and destroyItem just detaches it for
     * later reuse.
     */
    private class CustomPagerAdapter extends PagerAdapter{

        private Vector<View> pages;

        public CustomPagerAdapter(Vector<View> pages){
            this.pages = pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position){
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public int getCount(){
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object){
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
            container.removeView((View)object);
        }

        @Override
        public CharSequence getPageTitle(int position){
            return getTabTitle(position);
        }

    }

}
