/*
 * Lists every WatchFaceEnum entry as a row with an icon, title, description and a button wired to
 * DownloadClickListener for that package. The button label depends on installedWatchFaces, which
 * refreshInstalledPackages fills. It keeps only the packages that InstalledPackagesProvider
 * reports and WatchFaceEnum also names. The set starts empty, so every row shows the download
 * label until the first refresh. getCount and getView read the enum directly, and the
 * ArrayAdapter's own list stays empty.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.WatchFaceEnum;
import com.welvovio.watchface.watchfacelibrary.mobile.listener.DownloadClickListener;
import com.welvovio.watchface.watchfacelibrary.mobile.provider.InstalledPackagesProvider;

import java.util.HashSet;
import java.util.Set;

public class WatchFaceListAdapter extends ArrayAdapter<WatchFaceEnum>{

    private final Set<String> installedWatchFaces = new HashSet<String>();

    private LayoutInflater inflater;
    private InstalledPackagesProvider packagesProvider;

    public WatchFaceListAdapter(Context context, int resource){
        super(context, resource);
        inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packagesProvider = new InstalledPackagesProvider(context);
    }

    public void refreshInstalledPackages(){
        // Clearing first lets uninstalled packages drop out instead of staying marked as
        // installed.
        installedWatchFaces.clear();

        Set<String> allWatchFacePackages = WatchFaceEnum.getPackageNames();
        for (PackageInfo pInfo : packagesProvider.getPackages()){
            if (allWatchFacePackages.contains(pInfo.packageName)){
                installedWatchFaces.add(pInfo.packageName);
            }
        }
    }

    @Override
    public int getCount(){
        // The count is the number of enum values, not the size of the ArrayAdapter's list.
        return WatchFaceEnum.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        if (convertView == null){
            // A new row's views are looked up once and kept in a holder stored as the tag, so
            // recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.lv_line, null);
            CmpContainer cmpContainer = new CmpContainer(
                    (ImageView)convertView.findViewById(R.id.iv_icon),
                    (TextView)convertView.findViewById(R.id.tv_title),
                    (TextView)convertView.findViewById(R.id.tv_description),
                    (Button)convertView.findViewById(R.id.btn_download)
            );
            convertView.setTag(cmpContainer);
        }
        CmpContainer cmpContainer = (CmpContainer)convertView.getTag();

        WatchFaceEnum watchFace = WatchFaceEnum.values()[position];

        cmpContainer.icon.setImageResource(watchFace.icon);
        cmpContainer.title.setText(watchFace.title);
        cmpContainer.description.setText(watchFace.description);
        // A fresh listener is set on every bind, because a recycled row may now show a different
        // watch face.
        cmpContainer.download.setOnClickListener(new DownloadClickListener(watchFace.pckg));
        // An installed watch face shows the rate label, and any other shows the download label;
        // both branches set the text, so a recycled row never keeps the old label.
        if (installedWatchFaces.contains(watchFace.pckg)){
            cmpContainer.download.setText(R.string.btn_rate_label);
        }else{
            cmpContainer.download.setText((R.string.btn_download_label));
        }

        return convertView;
    }

    private class CmpContainer{
        ImageView icon;
        TextView title;
        TextView description;
        Button download;

        public CmpContainer(ImageView icon, TextView title, TextView description, Button download){
            this.icon = icon;
            this.title = title;
            this.description = description;
            this.download = download;
        }
    }
}
