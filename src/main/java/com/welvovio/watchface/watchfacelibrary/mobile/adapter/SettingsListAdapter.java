/*
 * Backs the settings list with the filtered WatchfaceSetting values and keeps stored settings in
 * step through message broadcasts. The constructor registers a receiver and sends a SETTINGS_ALL
 * request through AbstractHandler. A SETTINGS_ALL reply carries a JSON object; a SETTING_VALUE
 * message carries one "class=value" string. Each entry is turned into a SettingVariant through
 * that class's static valueOf(String), stored with PropertiesStorage, and then observers redraw
 * the list. Every row stays disabled until the first SETTINGS_ALL reply. finish must be called to
 * unregister the receiver.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.welvovio.watchface.watchfacelibrary.constant.settings.SettingVariant;
import com.welvovio.watchface.watchfacelibrary.constant.settings.WatchfaceSetting;
import com.welvovio.watchface.watchfacelibrary.mobile.handler.AbstractHandler;
import com.welvovio.watchface.watchfacelibrary.mobile.view_holder.SettingItemViewHolder;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.constant.Path;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsListAdapter implements ListAdapter{

    private final LayoutInflater inflater;
    /**
     * Starts true so rows cannot be clicked before the full snapshot arrives; only the
     * SETTINGS_ALL branch clears it, and nothing sets it back.
     */
    private boolean locked = true;

    private  BroadcastReceiver br = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            String path = intent.getStringExtra(MessageMeta.FIELD_MESSAGEPATH);
            String value = intent.getStringExtra(MessageMeta.FIELD_MESSAGECONTENT);
            if (Path.SETTINGS_ALL.equals(path)){
                try{
                    JSONObject jsSettings = new JSONObject(value);
                    Iterator<String> itSettings = jsSettings.keys();
                    while (itSettings.hasNext()){
                        // Each key names a SettingVariant class, and its value is handed to that
                        // class's valueOf.
                        String className = itSettings.next();
                        // A failing key is logged and skipped, and the loop goes on with the
                        // remaining keys.
                        try{
                            Method m = getValueOfMethod(className);
                            SettingVariant sv = (SettingVariant)m.invoke(null, jsSettings.get(className));
                            PropertiesStorage.setSetting(context, sv);
                        }catch (IllegalAccessException e){
                            e.printStackTrace();
                        }catch (InvocationTargetException e){
                            e.printStackTrace();
                        }catch (NoSuchMethodException e){
                            e.printStackTrace();
                        }catch (ClassNotFoundException e){
                            e.printStackTrace();
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

                // This runs even after a JSON error, so the list is redrawn and unlocked even if
                // nothing was stored.
                for (DataSetObserver dso : lds){
                    dso.onChanged();
                }
                locked = false;
            }else if (Path.SETTING_VALUE.equals(path) && value != null){
                // Example: "Cls=5" splits into ["Cls", "5"]. A value without '=' gives length 1
                // and is ignored. For "Cls=5=6" only "5" is used.
                String[] classValue = value.split("=");
                if (classValue.length < 2){
                    return;
                }
                try{
                    Method m = getValueOfMethod(classValue[0]);
                    SettingVariant svReceived = (SettingVariant)m.invoke(null, classValue[1]);
                    PropertiesStorage.setSetting(context, svReceived);
                    for (DataSetObserver dso : lds){
                        dso.onChanged();
                    }
                }catch (IllegalAccessException e){
                    e.printStackTrace();
                }catch (InvocationTargetException e){
                    e.printStackTrace();
                }catch (NoSuchMethodException e){
                    e.printStackTrace();
                }catch (ClassNotFoundException e){
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * These are the observers the ListView registered; onReceive notifies them after storing
     * settings.
     */
    private List<DataSetObserver> lds = new LinkedList<DataSetObserver>();

    /**
     * Loads the class without initializing it and rejects anything not assignable to
     * SettingVariant by throwing ClassNotFoundException. The method returned is invoked with a
     * null target, so it must be static.
     */
    private static Method getValueOfMethod(String className) throws ClassNotFoundException, NoSuchMethodException{
        Class<?> cls = Class.forName(className, false, SettingVariant.class.getClassLoader());
        if (!SettingVariant.class.isAssignableFrom(cls)){
            throw new ClassNotFoundException(className);
        }
        return cls.getDeclaredMethod("valueOf", String.class);
    }

    public SettingsListAdapter(Context context){

        inflater = LayoutInflater.from(context);

        IntentFilter intentFilter = new IntentFilter(MessageMeta.ACTION_MESSAGERECEIVED);
        context.registerReceiver(br, intentFilter);

        // The request has empty content; the reply arrives later through br.
        AbstractHandler.sendMessage(context, Path.SETTINGS_ALL, "");
    }

    public void finish(){
        inflater.getContext().unregisterReceiver(br);
    }

    @Override
    public boolean areAllItemsEnabled(){
        return !locked;
    }

    @Override
    public boolean isEnabled(int position){
        return !locked;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer){
        lds.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer){
        lds.remove(observer);
    }

    /**
     * Recomputed from getFilteredValues on every call, so the count and items follow whatever the
     * filter currently returns for this context.
     */
    @Override
    public int getCount(){
        return WatchfaceSetting.getFilteredValues(inflater.getContext()).length;
    }

    @Override
    public WatchfaceSetting getItem(int position){
        return WatchfaceSetting.getFilteredValues(inflater.getContext())[position];
    }

    @Override
    public long getItemId(int position){
        // Ids are the setting's hashCode, and hasStableIds returning true depends on that staying
        // the same for an item.
        return WatchfaceSetting.getFilteredValues(inflater.getContext())[position].hashCode();
    }

    @Override
    public boolean hasStableIds(){
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        if (convertView == null){
            // The tag is read back just below, so the holder's getItemView must have stored the
            // holder as the view's tag.
            convertView = new SettingItemViewHolder(inflater).getItemView();
        }

        WatchfaceSetting ws = getItem(position);
        SettingItemViewHolder siv = (SettingItemViewHolder)convertView.getTag();
        siv.tuneView(ws);
        return convertView;
    }

    @Override
    public int getItemViewType(int position){
        return 0;
    }

    @Override
    public int getViewTypeCount(){
        return 1;
    }

    @Override
    public boolean isEmpty(){
        // Always reports non-empty, even when getCount is 0.
        return false;
    }
}
