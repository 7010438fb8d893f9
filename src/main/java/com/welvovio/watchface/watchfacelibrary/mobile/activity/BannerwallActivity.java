/*
 * Replaces the settings page with a help page and labels the second tab "Help". The help page
 * shows HTML instruction text chosen for this package by InstructionInfo.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.mobile.constant.InstructionInfo;

import java.util.Vector;

public class BannerwallActivity extends AdvActivity{

    @Override
    protected void addTabs(Vector<View> pages){
        TextView tvInstruction = new TextView(this);
        tvInstruction.setPadding(30, 30, 30, 30);
        tvInstruction.setTextSize(16);
        tvInstruction.setLineSpacing(0f, 1.5f);
        int instructionId = InstructionInfo.getInstructionId(getPackageName());
        // Concatenating with "" turns the CharSequence into a plain String that String.format can
        // use; the HTML markup is parsed afterwards by Html.fromHtml.
        String instruction = "" + getText(instructionId);
        // The app's visible label is put into the format specifiers of the instruction text.
        instruction = String.format(instruction, getPackageManager().getApplicationLabel(getApplicationInfo()));
        tvInstruction.setText(Html.fromHtml(instruction));
        pages.add(tvInstruction);
    }

    @Override
    protected CharSequence getTabTitle(int position){
        return position == 0 ? "More" : "Help";
    }
}
