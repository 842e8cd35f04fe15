/*
 * The activity that hosts the Unity player: onCreate creates the player view with this activity
 * and shows it as the whole content. MainActivity builds on it.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

}
