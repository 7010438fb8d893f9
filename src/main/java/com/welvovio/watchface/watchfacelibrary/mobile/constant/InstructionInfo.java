package com.welvovio.watchface.watchfacelibrary.mobile.constant;

import com.welvovio.watchface.watchfacelibrary.R;

/**
 * Help texts of the watch faces: HTML in which %1$s takes the app's name.
 */
public class InstructionInfo {

    /**
     * The general instructions serve every package.
     */
    public static int getInstructionId(String packageName) {
        return R.string.instruction_general;
    }
}
