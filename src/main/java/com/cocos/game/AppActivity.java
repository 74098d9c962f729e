/*
 * Calls DialogUtils.userAgreeDialog with itself and a listener when created. Agreeing leaves the
 * activity running, and cancelling finishes it. The dialog's content and behaviour come from
 * DialogUtils.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.ad.utils.DialogUtils;

/** The launcher: shows the consent dialog before the game can be entered. */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the activity is fully created before DialogUtils uses
        // it. The listener is how the activity learns the player's choice.
        DialogUtils.userAgreeDialog(this, new DialogUtils.DialogUtilsListener() {
            @Override
            public void onAgreeClilck() {
                // The player stays here, where the game engine runs; the engine is the host and
                // is not part of this project.
            }

            @Override
            public void onCancel() {
                // Without consent the game can't be entered.
                finish();
            }
        });
    }
}
